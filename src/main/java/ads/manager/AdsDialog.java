/*
 * Dialog that fills its layout's native-ad container with the dialog ad unit through the shared
 * AdManager, and closes when the close button is tapped.
 */
package ads.manager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.R;

/**
 * Shows a native ad (the dialog ad unit) with a close button.
 */
public class AdsDialog extends Dialog {
    /**
     * Handed to AdManager when the ad is shown; the Dialog superclass also takes it as its
     * context.
     */
    private final Activity activity;

    public AdsDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_native_ads);
        // A transparent window background hides the default dialog frame, so only the layout's own
        // shape shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        AdManager.getInstance().showNativeAd(activity, PageMultiDexApplication.BIG_NATIVE_ADS_DIALOG_ID, findViewById(R.id.nativeAdsLayout), null);
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }
}
