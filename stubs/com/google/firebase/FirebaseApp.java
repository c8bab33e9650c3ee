// Stand-in for Firebase core (com.google.firebase.FirebaseApp): the default Firebase app of the
// running process. Nothing is read from google-services.json; the app only marks that Firebase
// was initialised for this Application, so the messaging and remote-config stand-ins keep their
// state per app.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Returns the default app of this Application, making it on the first call. A new Application
     * (a new process, as under Robolectric) gets a new default app.
     */
    public static FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the default app here, while the real
        // initializeApp returns the existing default app once there is one.
        if (defaultApp == null || defaultApp.applicationContext != app) {
            defaultApp = new FirebaseApp(app);
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public static FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }
}
