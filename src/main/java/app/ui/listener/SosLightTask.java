/*
 * Timer task that flips the activity's blinkCount between 0 and 1 on each run and posts the new
 * value as the message code to blinkHandler.
 */
package app.ui.listener;

import android.os.Message;

import com.zalnotor.flashlight.ui.activity.SosActivity;

import java.util.TimerTask;

public class SosLightTask extends TimerTask {
    public final SosActivity activity;

    public SosLightTask(SosActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        // blinkCount alternates 1, 0, 1 and so on, and any value other than 0 maps to 0.
        activity.blinkCount = activity.blinkCount == 0 ? 1 : 0;
        message.what = activity.blinkCount;
        activity.blinkHandler.sendMessage(message);
    }
}
