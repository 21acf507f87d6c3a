/*
 * Exercises MainActivity and what it starts: the torch switch, the no-flash dialog, the battery
 * panel, the side menu, the back-press warning, the ad request and the rating dialog. Every
 * activity comes from start(), which records its controller so the @After method can take each one
 * down. Helpers move the main looper's fake clock (idle), drag the wiper switch (wipe), press back
 * past the exit window (back) and read the resource behind a TextView's left drawable (icon).
 * Tests that call AppLauncher.prepareHost(level, tenths) first get that battery state and a torch
 * on camera "0". notRemindDialogWithoutFlash skips it and so runs without a flash.
 */
package com.zalnotor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.shiufenifn.fhuj.R;
import com.zalnotor.flashlight.ui.activity.FeedBackActivity;
import com.zalnotor.flashlight.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.flash.NotRemindDialog;
import common.util.PreferenceHelper;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import promo.PromoHelper;
import rating.dialog.RatingDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The Robolectric application, used for system services, broadcasts, preferences and started
     * intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every activity built in the current test, in build order.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @After
    public void destroy() {
        // Each activity goes through pause, stop and destroy, so its teardown code runs before the
        // next test.
        for (ActivityController<MainActivity> c : started) {
            c.pause().stop().destroy();
        }
    }

    private MainActivity start() {
        // setup() drives the activity from create through resume.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        // Runs main-looper work that is already due, such as tasks posted during start-up, without
        // moving the clock.
        idle(Duration.ZERO);
        return c.get();
    }

    private static void idle(Duration d) {
        // The main looper is paused, so nothing posted to it runs until this advances its clock by
        // d and runs what is due.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** Moves the wiper switch: down on its thumb, up at y (lower half = off, upper half = on). */
    private static void wipe(MainActivity a, float y) {
        // Both events share the down time t, and the down at (80, 40) lands on the thumb. Only the
        // up's y picks the state: the tests treat y below 180 as on, so 40 switches on and 300
        // switches off.
        long t = SystemClock.uptimeMillis();
        a.flashWipeToggle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 80, 40, 0));
        a.flashWipeToggle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 80, y, 0));
    }

    /** Back press; the clock is moved past the 2 s exit window first, in case app code ever reads the fake clock. */
    private static void back(MainActivity a) {
        // Three seconds clears the two-second window with a margin.
        idle(Duration.ofSeconds(3));
        a.onBackPressed();
    }

    private static int icon(TextView view) {
        // Index 0 of getCompoundDrawables is the left drawable, whose source resource id
        // Robolectric records.
        return shadowOf(view.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** The switch starts checked with the torch on; off and on again follow, one vibration per real change. */
    @Test
    public void wiperSwitchDrivesTheTorch() {
        // Level 80 and 30.0 degrees, with a torch present.
        AppLauncher.prepareHost(80, 300);
        MainActivity a = start();
        ShadowCameraManager camera = shadowOf(app.getSystemService(CameraManager.class));
        ShadowVibrator vibrator = shadowOf(a.vibrator);
        // With a flash present, the switch is checked and the torch lit right after start.
        assertTrue(a.flashWipeToggle.checked && camera.getTorchMode("0"));
        // Traced from on: 300 turns it off (a change, so it vibrates), 300 again keeps it off (no
        // change, no vibration), and 40 turns it on (a change).
        for (float y : new float[] {300, 300, 40}) {
            // One second of fake time lets a 100 ms vibration from the previous round run out, so
            // isVibrating reflects only this round.
            idle(Duration.ofSeconds(1));
            // True only when the new state differs from the current one.
            boolean change = a.flashWipeToggle.checked != (y < 180);
            wipe(a, y);
            assertEquals(y < 180, a.flashWipeToggle.checked);
            assertEquals(y < 180, camera.getTorchMode("0"));
            assertEquals(change, vibrator.isVibrating());
        }
        // The length of the last vibration.
        assertEquals(100, vibrator.getMilliseconds());
    }

    /** Without a flash the not-remind dialog shows; its text flips flag and icon; its button saves and closes. */
    @Test
    public void notRemindDialogWithoutFlash() {
        // Without prepareHost there is no flash, so the dialog is up at start and the switch stays
        // unchecked.
        MainActivity a = start();
        NotRemindDialog d = (NotRemindDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(a.flashWipeToggle.checked);
        // Each click flips isChecked and swaps the left icon to match.
        d.notRemindView.performClick();
        assertTrue(d.isChecked());
        assertEquals(R.mipmap.icon_not_remind_true, icon(d.notRemindView));
        d.notRemindView.performClick();
        assertFalse(d.isChecked());
        assertEquals(R.mipmap.icon_not_remind_false, icon(d.notRemindView));
        // A third click leaves it checked before confirming.
        d.notRemindView.performClick();
        // Confirm closes the dialog and saves the checked state under not_remind.
        d.confirmButton.performClick();
        assertFalse(d.isShowing());
        assertTrue(PreferenceHelper.getBoolean(a, "not_remind", false));
        // Forgets earlier dialogs, so a null latest dialog proves the next start shows none.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static Intent battery(int level, int tenths) {
        // With scale 100 the level is already a percentage. EXTRA_TEMPERATURE is in tenths of a
        // degree: 499 shows as 49 and 500 as 50.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths);
    }

    private void assertBattery(MainActivity a, String level, String degrees, int levelColor, int levelIcon,
            int degreesColor, int degreesIcon) {
        assertEquals(level, a.batteryLevel.getText().toString());
        assertEquals(degrees, a.batteryTemperature.getText().toString());
        assertEquals(a.getColor(levelColor), a.batteryLevel.getCurrentTextColor());
        assertEquals(levelIcon, icon(a.batteryLevel));
        assertEquals(a.getColor(degreesColor), a.batteryTemperature.getCurrentTextColor());
        assertEquals(degreesIcon, icon(a.batteryTemperature));
    }

    /** Level and temperature follow ACTION_BATTERY_CHANGED while resumed, on both sides of 20 % and 50 degrees. */
    @Test
    public void batteryPanel() {
        // 20 % and 49.9 degrees sit just on the normal side of both limits; 19 % and 50 degrees,
        // sent next, fall on the red side of each.
        AppLauncher.prepareHost(20, 499);
        MainActivity a = start();
        assertBattery(a, "20%", "49\u2103", R.color.color_text, R.mipmap.battery_full, R.color.color_text,
                R.mipmap.battery_temperature);
        app.sendBroadcast(battery(19, 500));
        // The broadcast reaches the receiver through the main looper, so it needs an idle.
        idle(Duration.ZERO);
        assertBattery(a, "19%", "50\u2103", R.color.color_red, R.mipmap.battery_low, R.color.color_red,
                R.mipmap.battery_temperature_high);
        started.get(0).pause();
        app.sendBroadcast(battery(80, 300));
        idle(Duration.ZERO);
        // The level still reads 19 %, so a broadcast sent while paused is not applied.
        assertEquals("19%", a.batteryLevel.getText().toString());
        // The activity is resumed again so the @After teardown, which starts with pause, meets a
        // resumed activity.
        started.get(0).resume();
    }

    /** The menu button opens and closes the menu holding LeftMenuFragment; back closes it first; meizu hides policy. */
    @Test
    public void sideMenu() {
        MainActivity a = start();
        // The menu view is not shown until the menu is opened.
        assertFalse(a.leftMenuFragment.getView().isShown());
        a.menuToggle.performClick();
        idle(Duration.ZERO);
        assertTrue(a.slidingMenu.isMenuShowing() && a.leftMenuFragment.getView().isShown());
        assertTrue(a.leftMenuFragment.itemPolicy.isShown());
        a.menuToggle.performClick();
        idle(Duration.ZERO);
        assertFalse(a.slidingMenu.isMenuShowing() || a.leftMenuFragment.getView().isShown());
        // Reopens the menu, so the back press below has an open menu to close.
        a.menuToggle.performClick();
        idle(Duration.ZERO);
        back(a);
        assertFalse(a.slidingMenu.isMenuShowing() || a.leftMenuFragment.getView().isShown());
        // No toast, so this back press only closed the menu and did not start the exit warning.
        assertEquals(0, ShadowToast.shownToastCount());

        Bundle meta = new Bundle();
        meta.putString("UMENG_CHANNEL", "meizu");
        // Sets the manifest meta-data UMENG_CHANNEL for this package, which the next activity
        // reads as channel meizu.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        assertEquals(View.GONE, start().leftMenuFragment.itemPolicy.getVisibility());
    }

    /** The first back press only shows press_to_exit (the second one would kill the process). */
    @Test
    public void firstBackPressWarns() {
        MainActivity a = start();
        back(a);
        assertEquals(a.getString(R.string.press_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The time of this first press is recorded, which the next press is checked against.
        assertTrue(a.lastBackPressTime > 0);
    }

    private static boolean waitForLog(String message) throws InterruptedException {
        // Polls up to 1000 times with 10 ms sleeps, about ten seconds of real time. Each round
        // idles the main looper so network callbacks posted to it can run and log.
        for (int i = 0; i < 1000; i++) {
            idle(Duration.ZERO);
            // Matches only whole messages logged under PromoHelper's tag.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(PromoHelper.TAG)) {
                if (item.msg.equals(message)) {
                    return true;
                }
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** The start request reaches AdCallback; a failed one ends in PromoHelper.loadDefault. */
    @Test
    public void adRequest() throws Exception {
        MockWebServer server = new MockWebServer();
        // One empty response, which MockWebServer sends as 200.
        server.enqueue(new MockResponse());
        server.start();
        // Plain-HTTP traffic is routed through the mock server as a proxy. That is why the request
        // line carries the absolute URL of ads.example.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            start();
            // takeRequest blocks for up to ten seconds for the activity's request.
            assertEquals("GET http://ads.example/ad/alibaba/aliad.json HTTP/1.1",
                    server.takeRequest(10, TimeUnit.SECONDS).getRequestLine());
            assertTrue(waitForLog("ad response 200"));
            // With the server gone, the next start's request cannot connect, which should end in
            // the loadDefault log.
            server.shutdown();
            start();
            assertTrue(waitForLog("loadDefault"));
        } finally {
            server.shutdown();
            // Cleared so later tests do not send HTTP through a closed proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    private void rate(RatingDialog d, float from, int key) {
        // The dialog is shown again each time because every rating closes it.
        d.show();
        d.ratingBar.setRating(from);
        // The arrow key moves the bar one step from the set rating as a user change. The dialog
        // acts on that change and must have closed itself.
        d.ratingBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        assertFalse(d.isShowing());
    }

    /** Install date and launch count are kept; the dialog shows from 3 launches and 1 day; ratings lead on. */
    @Test
    public void ratingDialog() {
        AppLauncher.prepareHost(80, 300);
        // The rating dialog's own preference file.
        SharedPreferences p = app.getSharedPreferences("android_rate_pref_file", 0);
        start();
        long installed = p.getLong("android_rate_install_date", 0);
        // The install date is set on the first start, within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - installed) < 60_000);
        assertEquals(1, p.getInt("android_rate_launch_times", 0));
        start();
        start();
        // Later starts keep the first install date and only count launches.
        assertEquals(installed, p.getLong("android_rate_install_date", 0));
        assertEquals(3, p.getInt("android_rate_launch_times", 0));
        // Three launches on the same day are not enough.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // Moves the install date back exactly one day (86 400 000 ms) and resets the count to 1.
        // The next start makes 2 launches with no dialog, and the one after makes 3, which shows
        // it.
        p.edit().putLong("android_rate_install_date", installed - 86_400_000L).putInt("android_rate_launch_times", 1).commit();
        start();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        MainActivity a = start();
        RatingDialog d = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());

        rate(d, 4, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Raising the rating from 4 opens the store page for this package.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        rate(d, 5, KeyEvent.KEYCODE_DPAD_LEFT);
        // Lowering from 5 opens a mailto intent. Robolectric records it without checking that
        // anything handles it.
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // With resolution checked, nothing handles the mailto intent, and the same rating now
        // leads to FeedBackActivity instead.
        shadowOf(app).checkActivities(true);
        rate(d, 5, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(FeedBackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
