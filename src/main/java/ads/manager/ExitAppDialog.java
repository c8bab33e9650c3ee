/*
 * Exit confirmation dialog. It binds its layout, fills the ad card with the exit native ad, and
 * routes the two buttons to an OnExitListener. Both buttons dismiss first and then call the
 * listener, so the dialog is already closing when the listener acts.
 */
package ads.manager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.databinding.DialogExitAppBinding;

/**
 * Asks before closing the app and shows the exit native ad (the secondary slot, preloaded on the
 * splash screen).
 */
public class ExitAppDialog extends Dialog {
    private final Activity activity;
    private final OnExitListener listener;

    public ExitAppDialog(Activity activity, OnExitListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogExitAppBinding binding = DialogExitAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Passes the activity, not the dialog, together with the bound card as the ad container.
        AdManager.getInstance().showSecondaryNativeAd(activity, PageMultiDexApplication.BIG_NATIVE_ADS_EXIT_ID, 0, binding.nativeAdsLayout, null);
        binding.btnYes.setOnClickListener(v -> {
            dismiss();
            listener.onExit();
        });
        binding.btnNo.setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }

    /**
     * onExit follows the yes button and onCancel the no button; only these two buttons call it.
     */
    public interface OnExitListener {
        void onExit();

        void onCancel();
    }
}
