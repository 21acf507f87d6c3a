/*
 * Pairs the main activity with its NotRemindDialog. The dialog's click handlers cast the dialog's
 * listener to this type, which lets them reach the activity for resources and preferences.
 */
package app.ui.listener;

import com.zalnotor.flashlight.ui.activity.MainActivity;

import app.flash.NotRemindDialog;

public class NotRemindBinder implements NotRemindDialog.NotRemindListener {
    public final NotRemindDialog dialog;
    public final MainActivity activity;

    public NotRemindBinder(MainActivity activity, NotRemindDialog notRemindDialog) {
        this.activity = activity;
        this.dialog = notRemindDialog;
    }
}
