// Stand-in for an obfuscated Pangle (ByteDance) SDK class (an express-ad render controller) named by
// ads.manager.ThemeAdController.
package ads.manager;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;

public class gj3 {
    public gj3(Context context, ThemeStatusBroadcastReceiver receiver, boolean isMiniMode, ye4 type, vl4 view, sn3 engine) {
    }

    public void h(te4 renderer) {
    }

    public void b(fc4 listener) {
    }

    /** No ad is loaded here, so there is no ad data. */
    public a04 q() {
        return null;
    }

    public void j() {
    }
}
