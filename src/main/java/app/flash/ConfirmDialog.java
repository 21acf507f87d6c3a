/*
 * Shows a modal confirmation dialog with one button and passes each button press to an optional
 * ConfirmListener. The dialog never dismisses itself, so the listener decides what a confirm does.
 */
package app.flash;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.shiufenifn.fhuj.R;

public class ConfirmDialog extends Dialog {
    public Button confirmButton;
    public ConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_layout2);
        // Touches outside the window are ignored, so the button or the back key is the way out.
        setCanceledOnTouchOutside(false);

        confirmButton = findViewById(R.id.button_click);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a press does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
