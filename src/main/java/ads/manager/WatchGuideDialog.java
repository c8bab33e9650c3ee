/*
 * Dialog whose whole inflated layout is a single tap target that dismisses it.
 */
package ads.manager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.calbedor.timewarpscanfilter.R;

/**
 * One-time guide for the full-screen video pager; a tap closes it.
 */
public class WatchGuideDialog extends Dialog {
    public WatchGuideDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent drops the root's layout_ attributes; setContentView then
        // sizes the root to fill the window.
        View root = getLayoutInflater().inflate(R.layout.dialog_guide_watch_video, null);
        // The listener sits on the root, so a tap anywhere that no child consumes closes the
        // guide.
        root.setOnClickListener(v -> dismiss());
        setContentView(root);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
