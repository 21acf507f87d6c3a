/*
 * Maps the vertical switch's state onto the flashlight: on turns it on, off turns it off, and a
 * short vibration marks each real change of state.
 */
package app.ui.listener;

import com.zalnotor.flashlight.ui.activity.MainActivity;
import com.zalnotor.flashlight.view.widget.VerticalWiperSwitch;

public class WiperSwitchListener implements VerticalWiperSwitch.OnChangedListener {
    public final MainActivity activity;

    @Override
    public void onSwitchChanged(VerticalWiperSwitch wiperSwitch, boolean checkState) {
        if (checkState) {
            activity.flashController.turnOn(activity);
        } else {
            activity.flashController.turnOff();
        }

        // The light call runs on every callback, but the vibration runs only when the state
        // differs from activity.flashWiped, so a repeated report of the same state stays silent.
        if (activity.flashWiped != checkState) {
            activity.flashWiped = checkState;
            activity.vibrator.vibrate(100);
        }
    }

    public WiperSwitchListener(MainActivity activity) {
        this.activity = activity;
    }
}
