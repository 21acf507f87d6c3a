/*
 * Checks the compass screen against simulated sensors, the heading text and the screen's extra
 * dialogs and links. The first test registers an accelerometer and a magnetometer in Robolectric's
 * SensorManager, feeds them fixed readings and reads both the label and the rotation the dial's
 * animation ends at. The second test calls formatAngle directly at values next to the rounding
 * edges. The third test opens the screen under two locales, and, with no sensors registered,
 * expects the confirm dialog and the market link.
 */
package com.zalnotor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.shiufenifn.fhuj.R;
import com.zalnotor.flashlight.ui.activity.CompassActivity;

import app.flash.ConfirmDialog;
import common.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    /** A heading of 63.4° (flat, field towards -x and +y) shows "NE 63°" and turns the dial by -63.4°. */
    @Test
    public void sensorEventsSetAngleTextAndRotateTheDial() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnet = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // With both sensors present the screen has what it needs, so no dialog is shown, as the
        // next assertion checks.
        sensors.addSensor(gravity);
        sensors.addSensor(magnet);
        CompassActivity a = Robolectric.setupActivity(CompassActivity.class);
        assertNull(ShadowDialog.getLatestDialog());

        for (int i = 0; i < 5; i++) { // the low-pass filter needs 4 readings to reach 10 % of gravity
            // Gravity straight along +z, so the device lies flat with the screen up; gravity and
            // field events take turns with rising timestamps.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gravity)
                    .setValues(new float[] {0, 0, 9.8f}).setTimestamp(2 * i + 1).build());
            // The horizontal field parts are 40 and 20 in size, and atan(40 / 20) = 63.4 degrees
            // gives the expected heading.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnet)
                    .setValues(new float[] {-40, 20, -40}).setTimestamp(2 * i + 2).build());
        }

        // 63.4 / 45 = 1.41 rounds to 1, which is NE, and the whole degrees are 63.
        assertEquals("NE 63°", a.angleText.getText().toString());
        Animation turn = a.compassBgView.getAnimation();
        // The animation must be initialized with view and parent sizes before it yields a
        // transformation.
        turn.initialize(100, 100, 100, 100);
        turn.setStartTime(0);
        Transformation end = new Transformation();
        // Samples the animation 1000 ms after its start, which the test takes as its end.
        turn.getTransformation(1000, end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        // For a rotation matrix, MSKEW_Y is sin and MSCALE_X is cos of the angle, so atan2
        // recovers it: the dial turns opposite to the heading.
        assertEquals(-63.4, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 0.1);
    }

    /** formatAngle: the nearest of eight directions (north on both sides of 0°) and the whole degrees. */
    @Test
    public void formatAngleNamesTheNearestDirection() {
        Context app = RuntimeEnvironment.getApplication();
        // 22.4 / 45 = 0.498 rounds to 0, which is N, while 22.6 / 45 = 0.502 rounds to 1, which is
        // NE.
        assertEquals("N 22°", PreferenceHelper.formatAngle(22.4f, app));
        assertEquals("NE 22°", PreferenceHelper.formatAngle(22.6f, app));
        assertEquals("S 180°", PreferenceHelper.formatAngle(180f, app));
        // 337.4 / 45 = 7.498 rounds to 7, which is NW; 359.9 / 45 = 7.998 rounds to 8, which wraps
        // to 0 (N), with 359 whole degrees.
        assertEquals("NW 337°", PreferenceHelper.formatAngle(337.4f, app));
        assertEquals("N 359°", PreferenceHelper.formatAngle(359.9f, app));
    }

    /** CN gets the Chinese dial, others the English one; missing sensors -> dialog; download -> market page. */
    @Test
    public void dialByLocaleDialogWithoutSensorsAndDownload() {
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.CHINA);
            CompassActivity cn = Robolectric.setupActivity(CompassActivity.class);
            // The shadow records which resource the background drawable was loaded from.
            assertEquals(R.mipmap.compass_bg1_cn, shadowOf(cn.compassBgView.getBackground()).getCreatedFromResId());
        } finally {
            Locale.setDefault(before);
        }
        // No sensors are registered in this test, so this instance shows the confirm dialog.
        CompassActivity a = Robolectric.setupActivity(CompassActivity.class);
        assertEquals(R.mipmap.compass_bg1_en, shadowOf(a.compassBgView.getBackground()).getCreatedFromResId());

        // The latest dialog belongs to the second instance, which was created last.
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.confirmButton.performClick();
        assertFalse(dialog.isShowing());

        // The download text opens the compass app's market page.
        a.professionText.performClick();
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.zalnotor.compass", market.getDataString());
    }
}
