package core;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Starts Firebase for the app before analytics, remote config and messaging are used.
 */
public class FirebaseInitializer {
    public static void initialize(Context context) {
        FirebaseApp.initializeApp(context);
    }
}
