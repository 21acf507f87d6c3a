/*
 * Confirm callback that dismisses the ConfirmDialog it was built with, since ConfirmDialog does
 * not close itself on a button press.
 */
package app.ui.listener;

import com.zalnotor.flashlight.ui.activity.CompassActivity;

import app.flash.ConfirmDialog;

public class CompassDismissListener implements ConfirmDialog.ConfirmListener {
    public final ConfirmDialog dialog;

    public CompassDismissListener(CompassActivity activity, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
    }
}
