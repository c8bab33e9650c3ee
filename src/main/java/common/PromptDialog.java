/*
 * Shows a retry prompt, inflated through its view binding over a see-through window. Only the
 * retry button reports back, through OnPromptListener.
 */
package common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.calbedor.timewarpscanfilter.databinding.DialogNoInternetBinding;

/**
 * The "connection failed" prompt; retry closes it and calls onConfirm.
 */
public class PromptDialog extends Dialog {
    private final OnPromptListener listener;

    public PromptDialog(Context context, OnPromptListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogNoInternetBinding binding = DialogNoInternetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        binding.btnRetry.setOnClickListener(v -> {
            // The prompt is closed before onConfirm runs. Back still cancels it, because a Dialog
            // is cancelable by default, and that path never calls the listener.
            dismiss();
            listener.onConfirm();
        });
    }

    public interface OnPromptListener {
        void onConfirm();
    }
}
