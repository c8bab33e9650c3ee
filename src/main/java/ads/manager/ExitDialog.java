/*
 * Two-button confirmation dialog with no ad. It is built from its binding and reports the choice
 * through Callback.
 */
package ads.manager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.calbedor.timewarpscanfilter.databinding.DialogExitBinding;

/**
 * Asks before leaving a page. Each button closes the dialog and then calls the callback.
 */
public class ExitDialog extends Dialog {
    private final Callback callback;

    public ExitDialog(Activity activity, Callback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogExitBinding binding = DialogExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A transparent window background leaves only the layout's own shape visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        binding.btnYes.setOnClickListener(v -> {
            dismiss();
            callback.onConfirm();
        });
        binding.btnNo.setOnClickListener(v -> {
            dismiss();
            callback.onCancel();
        });
    }

    /**
     * onConfirm follows the yes button and onCancel the no button; nothing else in the dialog
     * calls it.
     */
    public interface Callback {
        void onConfirm();

        void onCancel();
    }
}
