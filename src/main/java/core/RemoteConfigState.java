/*
 * Only logs a debug line once fetched remote config is activated, and keeps no state.
 */
package core;

import android.util.Log;

/**
 * Called once a fetched remote config has been activated.
 */
public class RemoteConfigState {
    public static void onActivated() {
        Log.d("RemoteConfig", "remote config activated");
    }
}
