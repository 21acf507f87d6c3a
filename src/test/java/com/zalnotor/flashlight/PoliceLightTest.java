/*
 * Drives PoliceLightActivity with real waits, since its timer runs off the main thread. It first
 * installs a SoundPlayer whose stop only records the stream id. It then switches the effect on and
 * polls until both phases of the red/blue swap have been seen with the torch in step. Finally it
 * switches off, and later leaves while a swap is queued, checking that the torch ends off and the
 * panels stop changing.
 */
package com.zalnotor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;

import com.shiufenifn.fhuj.R;
import com.zalnotor.flashlight.ui.activity.PoliceLightActivity;

import app.flash.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class PoliceLightTest {

    /**
     * The toggle starts the red/blue swap with the torch following and the looping siren;
     * toggling again, or leaving, stops timer, torch and siren, even with a swap already queued.
     */
    @Test
    public void toggleSwapsPanelsWithTorchAndSirenUntilStopped() throws Exception {
        AppLauncher.prepareHost(80, 300);
        Context app = RuntimeEnvironment.getApplication();
        // The torch starts off, so any lit state seen later comes from the activity.
        app.getSystemService(CameraManager.class).setTorchMode("0", false);
        int[] stopped = {0};
        // Installed before the activity is built. Its stop records the id instead of stopping a
        // stream.
        SoundPlayer.instance = new SoundPlayer(app) {
            @Override
            public void stop(int id) {
                stopped[0] = id;
            }
        };
        ActivityController<PoliceLightActivity> controller =
                Robolectric.buildActivity(PoliceLightActivity.class).setup();
        PoliceLightActivity a = controller.get();
        ShadowSoundPool pool = shadowOf(a.soundManager.soundPool);
        int red = app.getColor(R.color.color_red);
        int blue = app.getColor(R.color.color_police_blue);

        a.policeToggle.performClick();
        ShadowSoundPool.Playback siren = pool.getResourcePlaybacks(R.raw.police).get(0);
        // A loop count of -1 makes SoundPool repeat the siren without end.
        assertEquals(-1, siren.loop);
        // Bits combine, so 3 means both phases were seen.
        int seen = 0; // 1: red over blue with the torch on, 2: blue over red with it off
        // Up to 300 rounds of 10 ms, ending early once both phases are seen.
        for (int i = 0; i < 300 && seen != 3; i++) {
            Thread.sleep(10);
            // Runs the swaps the timer has posted to the main looper since the last round.
            shadowOf(Looper.getMainLooper()).idle();
            boolean on = torch();
            if (colour(a.topFlashLayout) == (on ? red : blue) && colour(a.bottomFlashLayout) == (on ? blue : red)) {
                seen |= on ? 1 : 2;
            }
        }
        assertEquals(3, seen);

        // Switching off while a swap is already queued checks that stopping also drops that
        // pending swap.
        awaitQueuedSwap(a);
        a.policeToggle.performClick();
        assertEquals(siren.soundId, stopped[0]); // the stream id play returned
        // After 300 ms and an idle, any queued swap would have run and lit the torch.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(torch());
        int top = colour(a.topFlashLayout);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The top colour is unchanged after a further 300 ms, so no swaps remain.
        assertEquals(top, colour(a.topFlashLayout));

        a.policeToggle.performClick();
        awaitQueuedSwap(a);
        // Leaving with a swap queued must end in the same way as the toggle.
        controller.pause().stop().destroy();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(torch());
    }

    private static boolean torch() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).getTorchMode("0");
    }

    private static int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Waits, without running the main looper, until the timer has queued a red-and-torch swap. */
    private static void awaitQueuedSwap(PoliceLightActivity a) throws InterruptedException {
        // Messages with what 0 are the red-and-torch swap. It polls up to 100 times at 10 ms
        // without running them.
        for (int i = 0; i < 100 && !a.handler.hasMessages(0); i++) {
            Thread.sleep(10);
        }
    }
}
