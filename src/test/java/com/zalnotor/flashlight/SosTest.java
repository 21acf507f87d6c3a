/*
 * Runs SosActivity's flashing on its real TickerThread. It polls, with real sleeps and main-looper
 * idles, until the torch has been seen lit with the top panel black and then off again. It then
 * checks that the toggle ends the thread and leaves the torch off. A restarted ticker must also
 * end when the activity is destroyed.
 */
package com.zalnotor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import com.shiufenifn.fhuj.R;
import com.zalnotor.flashlight.ui.activity.SosActivity;

import app.timer.TickerThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SosTest {

    /** Odd ticks light the torch and blink the panels, even ticks end it; stop and leaving end the ticker. */
    @Test
    public void tickerFlashesUntilStoppedOrLeft() throws Exception {
        AppLauncher.prepareHost(80, 300);
        Context app = RuntimeEnvironment.getApplication();
        CameraManager camera = app.getSystemService(CameraManager.class);
        // The torch starts off, so the first lit state comes from the ticker.
        camera.setTorchMode("0", false);
        ActivityController<SosActivity> controller = Robolectric.buildActivity(SosActivity.class).setup();
        SosActivity a = controller.get();
        int black = app.getColor(R.color.color_black);

        a.policeToggle.performClick();
        // Kept, because the toggle replaces the field with a new thread each time it starts.
        TickerThread ticker = a.flashThread;
        int seen = 0; // 1: torch on with the top panel blinked black, 2: torch off again after that
        // Up to 400 rounds of 10 ms, each idling the main looper so panel changes posted by the
        // ticker appear.
        for (int i = 0; i < 400 && seen != 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            boolean on = shadowOf(camera).getTorchMode("0");
            if (on && ((ColorDrawable) a.topFlashLayout.getBackground()).getColor() == black) {
                seen |= 1;
            } else if (!on && seen == 1) {
                seen |= 2;
            }
        }
        assertEquals(3, seen);

        a.policeToggle.performClick();
        // Waits up to two seconds; isAlive then shows whether the thread ended.
        ticker.join(2000);
        assertFalse(ticker.isAlive());
        assertFalse(shadowOf(camera).getTorchMode("0"));

        // Runs pending main-thread work before the next click, so that click is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
        a.policeToggle.performClick();
        ticker = a.flashThread;
        // Polls up to 300 times at 10 ms for the new ticker's first flash.
        for (int i = 0; i < 300 && !shadowOf(camera).getTorchMode("0"); i++) {
            Thread.sleep(10);
        }
        assertTrue(shadowOf(camera).getTorchMode("0"));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's shared debounce re-enable clicks
        ticker.join(2000);
        assertFalse(ticker.isAlive());
        assertFalse(shadowOf(camera).getTorchMode("0"));
    }
}
