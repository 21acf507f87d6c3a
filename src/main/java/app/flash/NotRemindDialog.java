/*
 * Shows a modal dialog with a confirm button and a tappable "don't remind" text whose on/off state
 * is kept in checked. Both click handlers read dialog.listener, act only when it is set, and cast
 * it to NotRemindBinder. The toggle flips checked, and the confirm button saves it and closes the
 * dialog.
 */
package app.flash;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.shiufenifn.fhuj.R;

public class NotRemindDialog extends Dialog {
    /**
     * Starts false for each new dialog and is not read from preferences here.
     */
    public boolean checked = false;
    public Button confirmButton;
    public TextView notRemindView;
    public NotRemindListener listener;

    public NotRemindDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_layout);
        setCanceledOnTouchOutside(false);

        confirmButton = findViewById(R.id.button_click);
        notRemindView = findViewById(R.id.not_remind);

        confirmButton.setOnClickListener(new NotRemindYesListener(this));
        notRemindView.setOnClickListener(new NotRemindToggleListener(this));
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Marker type with no methods; the click handlers cast whatever is stored in listener to
     * NotRemindBinder.
     */
    public interface NotRemindListener {
    }
}
