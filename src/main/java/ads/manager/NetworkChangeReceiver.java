/*
 * Receiver that checks the connection on every broadcast and shows a short toast only when no
 * network is connected.
 */
package ads.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.calbedor.timewarpscanfilter.R;

/**
 * Registered for connectivity changes; tells the user when the connection is lost.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored; the state is read fresh through MediaUtils, so any
        // delivered broadcast triggers the check.
        if (!MediaUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.connection_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
