/*
 * When the confirm button is pressed, saves the dialog's checked state under the "not_remind"
 * preference key and then dismisses the dialog.
 */
package app.flash;

import android.view.View;

import app.ui.listener.NotRemindBinder;
import common.util.PreferenceHelper;

public class NotRemindYesListener implements View.OnClickListener {
    public final NotRemindDialog dialog;

    public NotRemindYesListener(NotRemindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the press neither saves nor closes. A false value is stored too,
        // which overwrites an earlier true.
        if (dialog.listener != null) {
            NotRemindBinder listener = (NotRemindBinder) dialog.listener;
            PreferenceHelper.putBoolean(listener.activity, "not_remind", listener.dialog.isChecked());
            listener.dialog.dismiss();
        }
    }
}
