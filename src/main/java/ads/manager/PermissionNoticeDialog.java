/*
 * Single-button explanation dialog that hands control back to the caller through OnAllowListener
 * once the user acknowledges it.
 */
package ads.manager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.calbedor.timewarpscanfilter.databinding.DialogPermissionBinding;

/**
 * Explains the permissions before they are requested; "Got it" closes it and calls onAllow.
 */
public class PermissionNoticeDialog extends Dialog {
    private final OnAllowListener listener;

    public PermissionNoticeDialog(Activity activity, OnAllowListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogPermissionBinding binding = DialogPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A transparent window background hides the default frame around the layout.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        binding.btnGotIt.setOnClickListener(v -> {
            // The dialog is dismissed before onAllow, so whatever the caller does next is not
            // shown beneath it.
            dismiss();
            listener.onAllow();
        });
    }

    /**
     * Only the got-it button calls onAllow.
     */
    public interface OnAllowListener {
        void onAllow();
    }
}
