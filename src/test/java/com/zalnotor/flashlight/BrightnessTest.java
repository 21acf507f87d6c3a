/*
 * Checks how the two brightness screens set the window brightness and store it under
 * default_brightness for other screens. open creates an activity through setup and returns its
 * controller, so a test can later pause, stop and destroy it. brightness reads the window's
 * screenBrightness, and saved reads the stored string. touch plays a gesture as a series of
 * MotionEvents and then lets the main looper run 1.1 s of delayed work, so fades and slides have
 * ended before the assertions.
 */
package com.zalnotor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.zalnotor.flashlight.ui.activity.PoliceLightActivity;
import com.zalnotor.flashlight.ui.activity.ScreenBrightnessActivity;
import com.zalnotor.flashlight.ui.activity.ScreenCheckActivity;
import com.zalnotor.flashlight.ui.activity.SimpleScreenBrightnessActivity;
import com.zalnotor.flashlight.ui.activity.SosActivity;
import com.zalnotor.flashlight.view.widget.CustomRoundSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BrightnessTest {

    /**
     * An explicit intent naming the class, with setup() running the lifecycle up to resume.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup();
    }

    /**
     * The window attribute is a fraction, 0.7 for "70%"; the platform uses -1 for "no override".
     */
    private static float brightness(Activity a) {
        return a.getWindow().getAttributes().screenBrightness;
    }

    /**
     * Null while nothing has been stored; otherwise the value as text, such as "0.3".
     */
    private static String saved() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("default_brightness", null);
    }

    /** Dispatches DOWN, MOVEs and UP, dt ms apart, at the given (x, y) pairs, then idles 1.1 s. */
    private static void touch(View v, Activity a, int dt, int... xy) {
        // Every event of one gesture shares t0 as its down time, so the pointer speed is set by dt
        // alone.
        long t0 = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair becomes DOWN, the last UP and the rest MOVE; two pairs give a plain
            // tap, and one pair would give only DOWN.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // i / 2 is the pair index, so the third pair is sent at t0 + 2 * dt.
            MotionEvent e = MotionEvent.obtain(t0, t0 + i / 2 * dt, action, xy[i], xy[i + 1], 0);
            // With no view, the event goes through the activity, and its window hands it to the
            // view hierarchy.
            if (v != null) v.dispatchTouchEvent(e); else a.dispatchTouchEvent(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Releasing the round seek bar on a step sets and saves the brightness; reopening shows it. */
    @Test
    public void roundSeekBarStepIsAppliedSavedAndShownAgain() {
        ScreenBrightnessActivity a = open(ScreenBrightnessActivity.class).get();
        assertEquals(3, a.customSeekBar.progress);
        assertEquals("70%", a.brightText.getText().toString());
        // Anchor 2 is where step 1 lies, as the step rule in the next test lists.
        int x = 30 + (int) a.customSeekBar.anchorPoints.get(2).x;
        // DOWN, MOVE and UP all at the same x, so the release happens on step 1.
        touch(a.customSeekBar, a, 50, x, 50, x, 50, x, 50);
        // Step 1 gives 0.1 + 0.2 * 1 = 0.3, and the same value is stored as the string "0.3".
        assertEquals(0.3f, brightness(a), 1e-6);
        assertEquals("0.3", saved());

        // A fresh instance reads the stored value back as step 1 and shows "30%".
        ScreenBrightnessActivity again = open(ScreenBrightnessActivity.class).get();
        assertEquals(1, again.customSeekBar.progress);
        assertEquals("30%", again.brightText.getText().toString());
        assertEquals(0.3f, brightness(again), 1e-6);
    }

    /** The step rule: left end 0, the middle steps at their thumb anchors, the last anchor and far right 4. */
    @Test
    public void seekBarStepFollowsTheTouchX() {
        ScreenBrightnessActivity a = open(ScreenBrightnessActivity.class).get();
        CustomRoundSeekBar bar = a.customSeekBar;
        // Used to place the far-right touch: 31 + 2 * arc + thumbRadius lies past the last anchor.
        float arc = bar.radius - bar.thumbBitmap.getWidth();
        int[] xs = {10, 30 + (int) bar.anchorPoints.get(2).x, 30 + (int) bar.anchorPoints.get(4).x,
                30 + (int) bar.anchorPoints.get(6).x, 31 + (int) bar.anchorPoints.get(7).x,
                31 + (int) (arc * 2 + bar.thumbRadius)};
        // Steps for each x in xs in order: left end 0, anchors 2, 4 and 6 give 1 to 3, and both
        // the last anchor and far right give 4.
        int[] steps = {0, 1, 2, 3, 4, 4};
        for (int i = 0; i < xs.length; i++) {
            // Each gesture starts at x 0 and ends at xs[i], so the step depends on where the thumb
            // is released.
            touch(bar, a, 50, 0, 50, xs[i], 50, xs[i], 50);
            assertEquals("x " + xs[i], steps[i], bar.progress);
            // Step 0 gives 0.1 and step 4 gives 0.9.
            assertEquals(0.1f + 0.2f * steps[i], brightness(a), 1e-6);
        }
    }

    /** Swipes and flings change the brightness in %, clamped; guide fades, tap slides the title;
     *  the value saved on stop opens police light, SOS and screen check. */
    @Test
    public void swipesChangeBrightnessSavedForOtherScreens() {
        // Sets up the same flash, camera and battery state as AppLauncher before any screen opens.
        AppLauncher.prepareHost(80, 300);
        ActivityController<SimpleScreenBrightnessActivity> c = open(SimpleScreenBrightnessActivity.class);
        SimpleScreenBrightnessActivity a = c.get();
        // With nothing stored, the screen opens at 0.7.
        assertEquals(0.7f, brightness(a), 1e-6);
        // One tap, DOWN and UP at the same point, hides the guide and moves the title up by its
        // full height.
        touch(null, a, 50, 100, 300, 100, 300);
        assertEquals(View.GONE, a.guideImage.getVisibility());
        assertTrue(a.titleParent.getHeight() > 0);
        assertEquals(-a.titleParent.getHeight(), a.titleParent.getTranslationY(), 0.01);

        // A slow drag 100 px upwards, 500 ms per step, adds four points: 70 % becomes 74 %.
        touch(null, a, 500, 100, 300, 100, 250, 100, 200, 100, 200);
        assertEquals("74%", a.brightnessValue.getText().toString());
        // A fast 300 px upward swipe would pass 100 %, so the value stops at 100 % and the window
        // at 1.0.
        touch(null, a, 10, 100, 400, 100, 300, 100, 200, 100, 100);
        assertEquals("100%", a.brightnessValue.getText().toString());
        assertEquals(1f, brightness(a), 1e-6);
        // Two fast downward swipes stop at 10 %, the lower bound, and not at 0.
        touch(null, a, 10, 100, 100, 100, 200, 100, 300, 100, 400);
        touch(null, a, 10, 100, 100, 100, 200, 100, 300, 100, 400);
        assertEquals("10%", a.brightnessValue.getText().toString());
        assertEquals(0.1f, brightness(a), 1e-6);
        // The same slow drag from 10 % gives 14 %, the same four points as from 70 %.
        touch(null, a, 500, 100, 300, 100, 250, 100, 200, 100, 200);
        assertEquals("14%", a.brightnessValue.getText().toString());

        // Stopping stores the current value; the string is parsed because it is stored as text.
        c.pause().stop();
        assertEquals(0.14f, Float.parseFloat(saved()), 1e-6);
        // Each of the three screens must open at the stored 0.14 and is torn down before the next
        // one opens.
        for (Class<? extends Activity> cls : new Class[] {PoliceLightActivity.class, SosActivity.class,
                ScreenCheckActivity.class}) {
            ActivityController<? extends Activity> o = open(cls);
            assertEquals(cls.getSimpleName(), 0.14f, brightness(o.get()), 1e-6);
            o.pause().stop().destroy();
        }
        c.destroy();
    }
}
