/*
 * Timer task that flips the activity's lightIndex between 0 and 1 on each run. It posts the new
 * value as the message code to the activity's handler, so the light change runs on the handler's
 * thread.
 */
package app.ui.listener;

import android.os.Message;

import com.zalnotor.flashlight.ui.activity.PoliceLightActivity;

import java.util.TimerTask;

public class PoliceLightTask extends TimerTask {
    public final PoliceLightActivity activity;

    public PoliceLightTask(PoliceLightActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        // Example: 0 becomes 1 and sends what=1, and any other value becomes 0; the field is
        // written from the timer thread.
        activity.lightIndex = activity.lightIndex == 0 ? 1 : 0;
        message.what = activity.lightIndex;
        activity.handler.sendMessage(message);
    }
}
