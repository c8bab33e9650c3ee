/*
 * Deletes a media item through the content resolver. When the system refuses with a recoverable
 * permission error, it launches the system consent prompt through the caller's launcher instead.
 * The shared instance must receive a context through with before requestDelete is called.
 */
package common;

import android.app.RecoverableSecurityException;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

/**
 * Deletes a file through its content URI. When the system asks the user to allow the deletion
 * (API 29), the request goes through the given launcher.
 */
public class MediaDeleter {
    private static MediaDeleter instance;
    private Context context;

    public static synchronized MediaDeleter getInstance() {
        if (instance == null) {
            instance = new MediaDeleter();
        }
        return instance;
    }

    public MediaDeleter with(Context context) {
        // Keeps the application context, so the singleton never holds an activity alive; each call
        // replaces the previous context.
        this.context = context.getApplicationContext();
        return this;
    }

    public void requestDelete(ActivityResultLauncher<IntentSenderRequest> launcher, Uri uri) {
        try {
            context.getContentResolver().delete(uri, null, null);
        } catch (SecurityException e) {
            // Only a RecoverableSecurityException, from API 29 on, carries a user action to ask
            // for. Any other SecurityException goes back to the caller, and the delete is not
            // repeated here after the prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e instanceof RecoverableSecurityException) {
                launcher.launch(new IntentSenderRequest.Builder(((RecoverableSecurityException) e)
                        .getUserAction().getActionIntent().getIntentSender()).build());
            } else {
                throw e;
            }
        }
    }
}
