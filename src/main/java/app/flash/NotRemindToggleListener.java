/*
 * Handles taps on the dialog's "don't remind" text by flipping the dialog's checked flag and
 * swapping the text's left icon to match.
 */
package app.flash;

import android.view.View;
import android.widget.TextView;

import com.shiufenifn.fhuj.R;

import app.ui.listener.NotRemindBinder;

public class NotRemindToggleListener implements View.OnClickListener {
    public final NotRemindDialog dialog;

    public NotRemindToggleListener(NotRemindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until a listener is set. The listener must be a NotRemindBinder, whose
        // activity supplies the resources for the icons.
        if (dialog.listener != null) {
            NotRemindBinder binder = (NotRemindBinder) dialog.listener;
            TextView notRemindView = binder.dialog.notRemindView;
            // Example: checked false shows the true icon and sets checked to true, and the next
            // tap reverses both. The state is reached through binder.dialog rather than through
            // this listener's own field.
            if (!binder.dialog.isChecked()) {
                notRemindView.setCompoundDrawablesWithIntrinsicBounds(binder.activity.getResources().getDrawable(R.mipmap.icon_not_remind_true), null, null, null);
                binder.dialog.setChecked(true);
            } else {
                notRemindView.setCompoundDrawablesWithIntrinsicBounds(binder.activity.getResources().getDrawable(R.mipmap.icon_not_remind_false), null, null, null);
                binder.dialog.setChecked(false);
            }
        }
    }
}
