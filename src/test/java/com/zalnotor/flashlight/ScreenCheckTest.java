/*
 * Checks ScreenCheckActivity on the paused main looper, moving its fake clock by hand. A saved
 * default_brightness of "0.3" must become the window brightness. A colour circle opens the pager
 * on that colour, with the left guide shown and the title slid up by its own height. A
 * right-to-left swipe moves to the next colour and hides the guide, and a tap slides the title
 * back. A second activity shows no guide, so the guide appears only on first use.
 */
package com.zalnotor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.shiufenifn.fhuj.R;
import com.zalnotor.flashlight.ui.activity.ScreenCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreenCheckTest {

    /** Saved brightness, circle -> pager on that colour, first-time guide, swipe, tap slides the title. */
    @Test
    public void circleOpensColourPagerAndSwipesToTheNextColour() {
        Context app = RuntimeEnvironment.getApplication();
        // Stored as a string, which the activity must parse; 0.3f matches with zero tolerance.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("default_brightness", "0.3").commit();
        ScreenCheckActivity a = Robolectric.setupActivity(ScreenCheckActivity.class);
        assertEquals(0.3f, a.getWindow().getAttributes().screenBrightness, 0f);

        a.circleRed.performClick();
        // 600 ms of fake time lets the opening transition finish.
        idle(600);
        assertFalse(a.circleRed.isShown());
        assertEquals(app.getColor(R.color.color_red), shownColour(a.mViewpager));
        assertTrue(a.leftGuideText.isShown());
        // Translated by minus its own height, so the title sits fully above its place.
        assertEquals(-a.titleParent.getHeight(), a.titleParent.getTranslationY(), 0f);

        int w = a.mViewpager.getWidth();
        // From 90 % to 10 % of the width, the finger moves left, which pages forward.
        touch(a.mViewpager, w * 0.9f, w * 0.1f);
        idle(1000);
        a.mViewpager.computeScroll(); // the pager's per-frame scroll step: Robolectric draws no frames
        assertFalse(a.leftGuideText.isShown());
        assertEquals(app.getColor(R.color.color_screen_green), shownColour(a.mViewpager));
        // No movement between down and up makes this a tap.
        touch(a.mViewpager, 100, 100);
        idle(600);
        assertEquals(0f, a.titleParent.getTranslationY(), 0f);

        ScreenCheckActivity again = Robolectric.setupActivity(ScreenCheckActivity.class);
        again.circleBlack.performClick();
        idle(600);
        assertEquals(app.getColor(R.color.color_black), shownColour(again.mViewpager));
        assertFalse(again.leftGuideText.isShown());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The colour of the page the pager has scrolled to. */
    private static int shownColour(ViewPager pager) {
        // Pages lie side by side, so the page whose left edge equals the pager's scroll offset is
        // the one on screen.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return ((ColorDrawable) page.getBackground()).getColor();
            }
        }
        // A pager stopped between pages has no match and fails here.
        throw new AssertionError("no page at " + pager.getScrollX());
    }

    /** A finger put down at fromX and lifted at toX, moving in ten 10 ms steps. */
    private static void touch(View view, float fromX, float toX) {
        // Every event shares the down time, with event times 10 ms apart.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        for (int i = 1; i <= 10; i++) {
            // x moves in tenths of the distance. For example, from 900 to 100 the fifth move is at
            // 500 and the tenth is at 100.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, 300, 0));
        }
        // The up lands where the last move ended, 100 ms after the down.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, toX, 300, 0));
    }
}
