/*
 * Checks the level screen: bubble positions and degree labels from sensor readings, the label
 * update rule, and, without sensors, the dialog and market link. The first test registers both
 * sensors, records the three bubble positions, sends one gravity and one field reading and expects
 * every position to move and both labels to change. The second test calls updateLevels directly
 * with angles in radians, with no sensor. The third test registers nothing, so the screen shows
 * its confirm dialog.
 */
package com.zalnotor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.shiufenifn.fhuj.R;
import com.zalnotor.flashlight.ui.activity.LevelActivity;

import app.flash.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    /** A tilt (x 0.3, y 0.4 of gravity) moves the three bubbles and sets both degree labels. */
    @Test
    public void tiltMovesBubblesAndDegreeLabels() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnet = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(gravity);
        // With both sensors present no dialog is shown, as the next assertion checks.
        sensors.addSensor(magnet);
        LevelActivity a = Robolectric.setupActivity(LevelActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        // Starting positions, compared with those after the readings.
        float x = a.horizontalLevelView.currentPosition.x;
        float y = a.verticalLevelView.bubblePos.y;
        float levelX = a.levelView.bubblePos.x;
        float levelY = a.levelView.bubblePos.y;

        // 2.94, 3.92 and 8.49 are 0.3, 0.4 and about 0.866 of 9.8, so the vector still has the
        // length of gravity.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gravity)
                .setValues(new float[] {2.94f, 3.92f, 8.49f}).setTimestamp(1).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnet)
                .setValues(new float[] {0, 30, -30}).setTimestamp(2).build());

        assertEquals("19°", a.horizontalNumText.getText().toString()); // roll atan(0.3 / 0.87)
        // asin(-0.4) is about -23.6 degrees, and the label shows -23, not -24.
        assertEquals("-23°", a.verticalNumText.getText().toString()); // pitch asin(-0.4)
        // With a delta of 1, each position must move by more than 1 px.
        assertNotEquals(x, a.horizontalLevelView.currentPosition.x, 1f);
        assertNotEquals(y, a.verticalLevelView.bubblePos.y, 1f);
        assertNotEquals(levelX, a.levelView.bubblePos.x, 1f);
        assertNotEquals(levelY, a.levelView.bubblePos.y, 1f);
    }

    /** A slow tilt, one degree an event, moves the degree labels once it is two degrees from the shown value. */
    @Test
    public void slowTiltUpdatesDegreeLabels() {
        LevelActivity a = Robolectric.setupActivity(LevelActivity.class);
        // Feeds 1.5, 2.5 and 3.5 degrees of roll and the same values negated for pitch.
        for (int degrees = 1; degrees <= 3; degrees++) {
            a.updateLevels((float) Math.toRadians(degrees + 0.5), (float) Math.toRadians(-degrees - 0.5));
        }
        // Starting from 0, 1.5 is under two degrees away, 2.5 is not and shows as 2, and 3.5 is
        // 1.5 from 2, so 2 stays.
        assertEquals("2°", a.horizontalNumText.getText().toString());
        assertEquals("-2°", a.verticalNumText.getText().toString());
    }

    /** Without the sensors a confirm dialog shows and its button closes it; the download text opens the compass's market page. */
    @Test
    public void missingSensorsShowDialogAndDownloadOpensMarket() {
        // No sensors are registered here, so the confirm dialog appears on setup.
        LevelActivity a = Robolectric.setupActivity(LevelActivity.class);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.confirmButton.performClick();
        assertFalse(dialog.isShowing());

        // The download text is found by its id and opens the compass app's market page.
        a.findViewById(R.id.download_profession).performClick();
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.zalnotor.compass", market.getDataString());
    }
}
