/*
 * Shows a dialog built from dialog_delete over a see-through window, and its one callback fires
 * only on the yes button.
 */
package common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.calbedor.timewarpscanfilter.R;

/**
 * Asks before deleting the selected files; yes closes it and calls onConfirm, no only closes it.
 */
public class ConfirmDeleteDialog extends Dialog {
    private final Callback callback;

    public ConfirmDeleteDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        // Clears the window's default background so only the layout's own shape shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.btn_yes).setOnClickListener(v -> {
            // Dismisses before calling back, so onConfirm runs with this dialog already closed and
            // may open another or finish the activity.
            dismiss();
            callback.onConfirm();
        });
        findViewById(R.id.btn_no).setOnClickListener(v -> dismiss());
    }

    public interface Callback {
        void onConfirm();
    }
}
