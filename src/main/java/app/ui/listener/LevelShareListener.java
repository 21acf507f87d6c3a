/*
 * Click handler that opens the market page for a fixed package name through
 * PreferenceHelper.openMarket, using the level activity as context.
 */
package app.ui.listener;

import android.view.View;

import com.zalnotor.flashlight.ui.activity.LevelActivity;

import common.util.PreferenceHelper;

public class LevelShareListener implements View.OnClickListener {
    public final LevelActivity activity;

    public LevelShareListener(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreferenceHelper.openMarket(activity, "com.zalnotor.compass", "");
    }
}
