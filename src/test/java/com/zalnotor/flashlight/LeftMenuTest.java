/*
 * Checks which screen or intent each item of MainActivity's side menu starts. The activity and its
 * menu fragment come from field initializers, so JUnit creates them again for each test. click
 * presses a menu item, runs any posted work and returns the next intent the activity started. The
 * tests cover the fixed targets, the fallback when no mail app exists and a policy page chosen by
 * country.
 */
package com.zalnotor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalnotor.flashlight.ui.activity.FeedBackActivity;
import com.zalnotor.flashlight.ui.activity.MainActivity;
import com.zalnotor.flashlight.ui.activity.SimpleScreenBrightnessActivity;
import com.zalnotor.flashlight.ui.activity.ToolBoxActivity;
import com.zalnotor.flashlight.ui.fragment.LeftMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** Each side menu item, clicked in the menu MainActivity shows. */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuTest {
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final LeftMenuFragment menu = activity.leftMenuFragment;

    /**
     * Returns null when nothing was started; each call takes one intent off the queue, so clicks
     * must be checked in order.
     */
    private Intent click(View item) {
        item.performClick();
        // Runs work that the click handler posted, so a delayed start is still seen.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void itemsStartTheirScreensAndIntents() {
        assertEquals(SimpleScreenBrightnessActivity.class.getName(),
                click(menu.itemScreenBrightness).getComponent().getClassName());
        assertEquals(ToolBoxActivity.class.getName(), click(menu.itemBox).getComponent().getClassName());

        // By default Robolectric records the mail intent without needing an app to handle it.
        Intent mail = click(menu.itemFeedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("【Flashlight】Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // The share intent is wrapped in a chooser and comes back through EXTRA_INTENT.
        Intent chooser = click(menu.itemShareFriends);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(com.shiufenifn.fhuj.R.string.share_dialog_title),
                chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(com.shiufenifn.fhuj.R.string.share_dialog_content),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Flashlight", share.getStringExtra(Intent.EXTRA_SUBJECT));

        // Praise opens the market page of the app's own package.
        assertEquals("market://details?id=" + activity.getPackageName(),
                click(menu.itemPraise).getDataString());
    }

    @Test
    public void feedbackOpensFeedBackActivityWithoutMailApp() {
        // Now starting an intent that no activity handles throws, so the mailto intent fails and
        // the menu opens FeedBackActivity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(FeedBackActivity.class.getName(), click(menu.itemFeedback).getComponent().getClassName());
    }

    @Test
    public void policyPageFollowsTheCountry() {
        Locale saved = Locale.getDefault();
        try {
            // Language, country, expected page suffix; "en" with "SG" still gets "cn", so the
            // country decides.
            String[][] cases = {{"zh", "CN", "cn"}, {"zh", "TW", "tw"}, {"zh", "HK", "tw"}, {"en", "SG", "cn"}, {"en", "US", "en"}};
            for (String[] c : cases) {
                Locale.setDefault(new Locale(c[0], c[1]));
                Intent view = click(menu.itemPolicy);
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                // The country is the failure message, naming the case that broke.
                assertTrue(c[1], view.getDataString().endsWith("/privacy_policy_" + c[2] + ".html"));
            }
        } finally {
            Locale.setDefault(saved);
        }
    }
}
