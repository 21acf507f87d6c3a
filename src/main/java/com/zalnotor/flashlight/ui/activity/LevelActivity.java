/*
 * Shows a spirit level driven by accelerometer and magnetometer readings. When both sensors exist,
 * onResume registers the activity as their listener at the normal rate and resets the three level
 * views; otherwise it shows a dialog. Each event stores a copy of its sensor's values and derives
 * pitch and roll from a rotation matrix. updateLevels converts these to whole degrees, refreshing
 * the labels only on changes of 2 degrees or more and the bubble views on any whole-degree change.
 */
package com.zalnotor.flashlight.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalnotor.flashlight.view.widget.LevelHorizontalView;
import com.zalnotor.flashlight.view.widget.LevelVerticalView;
import com.zalnotor.flashlight.view.widget.LevelView;
import com.shiufenifn.fhuj.R;

import app.flash.ConfirmDialog;
import app.ui.listener.BaseActivity;
import app.ui.listener.LevelCloseListener;
import app.ui.listener.LevelShareListener;

public class LevelActivity extends BaseActivity implements SensorEventListener {
    public ImageButton backButton;
    public TextView titleText, downloadText, horizontalNumText, verticalNumText;
    public LevelView levelView;
    public LevelVerticalView verticalLevelView;
    public LevelHorizontalView horizontalLevelView;

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;

    /**
     * Latest raw readings, replaced whole on each event of the matching type; both hold zeros
     * until each sensor's first event.
     */
    public float[] accelerometerValues = new float[3];
    public float[] magneticValues = new float[3];
    /**
     * Buffers reused on every event, written by getRotationMatrix and getOrientation.
     */
    public float[] rotationMatrix = new float[9];
    public float[] orientationAngles = new float[3];

    /**
     * Whole-degree angles from the previous event, compared in updateLevels to decide whether the
     * bubble views move.
     */
    public int lastVerticalDegrees, lastHorizontalDegrees;
    /**
     * The degrees the two labels show now, so slow drift still updates them once it adds up.
     */
    public int shownVerticalDegrees, shownHorizontalDegrees;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        levelView = findViewById(R.id.levelView);
        horizontalLevelView = findViewById(R.id.mLevelViewHorizontal);
        verticalLevelView = findViewById(R.id.mLevelViewVertical);
        verticalNumText = findViewById(R.id.verticalLevelNumTv);
        horizontalNumText = findViewById(R.id.horLevelNumTv);

        titleText = findViewById(R.id.title_text);
        downloadText = findViewById(R.id.download_profession);

        backButton = findViewById(R.id.title_back);
        backButton.setOnClickListener(new LevelCloseListener(this));
        downloadText.setOnClickListener(new LevelShareListener(this));

        titleText.setText(getResources().getString(R.string.level_title));
    }

    @Override
    public void onResume() {
        super.onResume();

        //获取传感管理器
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //获取加速度传感器
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //获取磁场
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (accelerometer != null && magnetometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);

            // Each view is given -1, -1 before any reading arrives.
            horizontalLevelView.updateBubblePosition(-1, -1);
            verticalLevelView.updatePosition(-1, -1);
            levelView.updatePosition(-1, -1);
            return;
        }
        // With a sensor missing nothing is registered; confirming only dismisses the dialog and
        // leaves the screen open.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        };
        dialog.show();
    }

    @Override
    public void onPause() {
        // sensorManager is assigned on every onResume, so it is set here even when no listener was
        // registered.
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    /**
     * 传感器数据变化时调用
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        switch (sensorEvent.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Cloned because the framework may reuse the event's values array for later
                // events.
                accelerometerValues = sensorEvent.values.clone();
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                magneticValues = sensorEvent.values.clone();
                break;

        }
        // Recomputed on every event of either type, using the latest stored copy of each sensor's
        // values.
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magneticValues);
        SensorManager.getOrientation(rotationMatrix, orientationAngles);

        // Pitch and roll are in radians; roll is negated before it becomes the horizontal axis.
        final float pitch = orientationAngles[1];
        final float roll = orientationAngles[2];
        updateLevels(-roll, pitch);
    }

    /**
     * x and y are radians, and the cast truncates toward zero, so 0.05 rad (2.86 degrees) becomes
     * 2 and -2.86 degrees becomes -2.
     */
    public final void updateLevels(float x, float y) {
        int horizontalDegrees = (int) Math.toDegrees(x);
        int verticalDegrees = (int) Math.toDegrees(y);

        // Text updates only 2 degrees or more away from the shown value, damping flicker.
        if ((shownHorizontalDegrees - horizontalDegrees > 1) || (shownHorizontalDegrees - horizontalDegrees < -1)) {
            horizontalNumText.setText(horizontalDegrees + "°");
            shownHorizontalDegrees = horizontalDegrees;
        }
        if ((shownVerticalDegrees - verticalDegrees > 1) || (shownVerticalDegrees - verticalDegrees < -1)) {
            verticalNumText.setText(verticalDegrees + "°");
            shownVerticalDegrees = verticalDegrees;
        }

        // Both values are ints, so a difference beyond 0.6 means any change of at least 1 degree.
        if ((lastHorizontalDegrees - horizontalDegrees > 0.6) || (lastHorizontalDegrees - horizontalDegrees < -0.6)) {
            horizontalLevelView.updateBubblePosition(x, y);
        }
        if ((lastVerticalDegrees - verticalDegrees > 0.6) || (lastVerticalDegrees - verticalDegrees < -0.6)) {
            verticalLevelView.updatePosition(x, y);
        }
        // The combined view moves when either axis has changed.
        if ((lastHorizontalDegrees - horizontalDegrees > 0.6) || (lastHorizontalDegrees - horizontalDegrees < -0.6)
                || (lastVerticalDegrees - verticalDegrees > 0.6) || (lastVerticalDegrees - verticalDegrees < -0.6)) {
            levelView.updatePosition(x, y);
        }
        // Stored on every event, so the bubbles follow each 1-degree change.
        lastHorizontalDegrees = horizontalDegrees;
        lastVerticalDegrees = verticalDegrees;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onStop() {
        sensorManager.unregisterListener(this);
        super.onStop();
    }
}
