/*
 * Click handler that closes the level screen by finishing its activity, which returns to whatever
 * is below it on the back stack.
 */
package app.ui.listener;

import android.view.View;

import com.zalnotor.flashlight.ui.activity.LevelActivity;

public class LevelCloseListener implements View.OnClickListener {
    public final LevelActivity activity;

    public LevelCloseListener(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
