/*
 * Walks the six tool tiles of ToolBoxActivity through two parallel arrays, where tiles[i] must
 * start screens[i]. Each started screen is built from its intent, closed with its title_back
 * button and torn down before the next tile. Finally the box's own title_back must finish it
 * without starting anything.
 */
package com.zalnotor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.shiufenifn.fhuj.R;
import com.zalnotor.flashlight.ui.activity.CompassActivity;
import com.zalnotor.flashlight.ui.activity.LevelActivity;
import com.zalnotor.flashlight.ui.activity.MorseKeyActivity;
import com.zalnotor.flashlight.ui.activity.PoliceLightActivity;
import com.zalnotor.flashlight.ui.activity.ScreenCheckActivity;
import com.zalnotor.flashlight.ui.activity.SosActivity;
import com.zalnotor.flashlight.ui.activity.ToolBoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ToolBoxTest {

    /** Each tile starts its screen, whose back button finishes it; back finishes the tool box. */
    @Test
    @SuppressWarnings("unchecked")
    public void tilesStartTheirScreensAndBackFinishes() {
        ToolBoxActivity box = Robolectric.setupActivity(ToolBoxActivity.class);
        int[] tiles = {R.id.screen_check_parent, R.id.police_light_parent, R.id.sos_parent,
                R.id.moss_secret_parent, R.id.level_parent, R.id.compass_parent};
        Class<?>[] screens = {ScreenCheckActivity.class, PoliceLightActivity.class, SosActivity.class,
                MorseKeyActivity.class, LevelActivity.class, CompassActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            box.findViewById(tiles[i]).performClick();
            // Runs the click's posted work, which also lets the next click through.
            shadowOf(Looper.getMainLooper()).idle();
            // Takes the oldest recorded start, so each round sees only its own tile's intent.
            Intent started = shadowOf(box).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            ActivityController<? extends Activity> screen =
                    Robolectric.buildActivity((Class<? extends Activity>) screens[i], started).setup();
            screen.get().findViewById(R.id.title_back).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.get().isFinishing());
            // Torn down before the next tile builds another screen.
            screen.pause().stop().destroy();
        }
        box.findViewById(R.id.title_back).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's shared debounce re-enable clicks
        assertTrue(box.isFinishing());
        // Nothing else was started by the back button.
        assertNull(shadowOf(box).getNextStartedActivity());
    }
}
