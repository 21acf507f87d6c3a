/*
 * Checks start-up through the manifest's application. The running application must be
 * FlashLightApplication, whose start-up has left UMConfigure.initialized true and MobclickAgent in
 * AUTO page mode. A MainActivity built afterwards must then have its bound views and its left menu
 * fragment's policy item in place.
 */
package com.zalnotor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zalnotor.flashlight.app.FlashLightApplication;
import com.zalnotor.flashlight.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The manifest's application initialises analytics and MainActivity shows its bound views. */
    @Test
    public void startsThroughTheManifestApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FlashLightApplication);
        assertTrue(UMConfigure.initialized);
        assertEquals(MobclickAgent.PageMode.AUTO, MobclickAgent.pageMode);

        // setupActivity runs create, start, resume and visible, so views bound during creation are
        // set before these fields are read.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.menuToggle);
        assertNotNull(activity.flashWipeToggle);
        assertNotNull(activity.batteryLevel);
        assertNotNull(activity.leftMenuFragment.itemPolicy);
    }
}
