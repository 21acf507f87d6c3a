/*
 * Shows a compass heading by fusing accelerometer and magnetometer readings into an azimuth,
 * printing it as text and rotating the dial image to match. onResume looks up both sensors and
 * registers one shared listener for them, warning with a dialog when either is missing; onPause
 * unregisters it. Each event low-pass filters its own sensor's three-axis array, then both
 * filtered arrays feed a rotation matrix and an orientation. The heading then drives a short
 * rotation animation that starts from the previous heading. The dial background depends on whether
 * the locale's country contains CN.
 */
package com.zalnotor.flashlight.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnotor.flashlight.view.widget.CompassView;
import com.shiufenifn.fhuj.R;

import common.util.PreferenceHelper;
import app.flash.ConfirmDialog;
import app.ui.listener.BaseActivity;
import app.ui.listener.CompassDismissListener;

import java.util.Locale;

public class CompassActivity extends BaseActivity implements View.OnClickListener {
    public TextView angleText, professionText;
    public TextView titleText;
    public ImageButton backButton;
    public SensorManager sensorManager;

    public CompassView compassPointer;
    public float lastAngle, currentAngle, azimuth;
    public ImageView compassBgView;

    /**
     * Filtered sensor vectors shared across events; they start at zero and the filter pulls them
     * toward real readings over many samples.
     */
    public float[] geomagneticField = new float[3];
    public float[] gravityValues = new float[3];
    /**
     * Receives the inclination matrix that getRotationMatrix writes alongside the rotation matrix.
     */
    public float[] inclinationMatrix = new float[9];

    /**
     * One listener serves both sensors: each event updates only the array for its own sensor type,
     * then recomputes the heading from both arrays.
     */
    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Locks on the listener object itself, so updates to the shared arrays and angles run
            // one event at a time.
            synchronized (this) {
                //检测的传感器类型--重力传感器
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    //calculate the moving average --低通滤波
                    float alpha = 0.97f;
                    // Exponential smoothing with alpha 0.97 keeps 97% of the old value and takes
                    // 3% of the new reading. Starting from 0, a reading of 9.81 gives 0.2943, so
                    // the vector needs many events to settle while jitter is damped.
                    gravityValues[0] = alpha * gravityValues[0] + (1 - alpha) * event.values[0];
                    gravityValues[1] = alpha * gravityValues[1] + (1 - alpha) * event.values[1];
                    gravityValues[2] = alpha * gravityValues[2] + (1 - alpha) * event.values[2];
                }
                //检测的传感器类型--地磁传感器
                if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    //calculate the moving average --低通滤波
                    float alpha = 0.97f;
                    geomagneticField[0] = alpha * geomagneticField[0] + (1 - alpha) * event.values[0];
                    geomagneticField[1] = alpha * geomagneticField[1] + (1 - alpha) * event.values[1];
                    geomagneticField[2] = alpha * geomagneticField[2] + (1 - alpha) * event.values[2];
                }
                // getRotationMatrix returns false for near-zero vectors, such as both arrays at
                // their initial zeros, so nothing is shown until the readings are usable.
                float[] rotationMatrix = new float[9];

                //重力矩阵和地磁矩阵推算旋转矩阵
                //参数1：旋转矩阵 参数2：倾斜矩阵 参数3：重力传感器数据 参数4：地磁传感器数据
                if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravityValues, geomagneticField)) {
                    float orientValues[] = new float[3];
                    //获取方向
                    SensorManager.getOrientation(rotationMatrix, orientValues);
                    //orientValues[0]---方位角
                    currentAngle = (float) Math.toDegrees(orientValues[0]);// 弧度转角度

                    // Math.toDegrees of the azimuth falls in -180..180; adding 720 before the
                    // modulo keeps the result in 0..360, so -90 becomes 630 % 360 = 270.
                    currentAngle = (currentAngle + 720) % 360;

                    azimuth = currentAngle;
                    angleText.setText(PreferenceHelper.formatAngle(azimuth,CompassActivity.this));
                    if (sensorListener != null) {
                        // Rotation is negated so the dial turns opposite to the device heading,
                        // pivoting on the image centre.
                        // Across north the start is shifted by a turn, so the dial takes the short way.
                        float turn = currentAngle - lastAngle;
                        // Example: lastAngle 350 and currentAngle 10 give turn -340, so fromAngle
                        // becomes -10 and the dial sweeps 20 degrees instead of 340.
                        float fromAngle = turn > 180 ? lastAngle + 360 : turn < -180 ? lastAngle - 360 : lastAngle;
                        RotateAnimation rotateAnimation = new RotateAnimation(
                                -fromAngle, -currentAngle, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        // Stored before the animation starts, so the next event begins from this
                        // heading.
                        lastAngle = currentAngle;
                        rotateAnimation.setDuration(300);
                        rotateAnimation.setRepeatCount(0);
                        // Keeps the dial at its end angle after the 300 ms animation, which
                        // matters because the next animation starts from that angle.
                        rotateAnimation.setFillAfter(true);
                        compassBgView.startAnimation(rotateAnimation);
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);

        angleText = findViewById(R.id.angleTextView);
        compassPointer = findViewById(R.id.compass_pointer);
        professionText = findViewById(R.id.download_profession);
        titleText = findViewById(R.id.title_text);
        backButton = findViewById(R.id.title_back);
        compassBgView = findViewById(R.id.compass_bg_img);

        titleText.setText(getResources().getString(R.string.compass));
        backButton.setOnClickListener(this);
        professionText.setOnClickListener(this);

        Locale locale;
        // On Android N and later the first entry of the user's locale list is used; older versions
        // have only the single default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String country = locale.getCountry();
        // Any country code containing CN selects the Chinese dial face; every other country gets
        // the English one.
        boolean isChina = country.contains("CN");
        compassPointer.setImageResource(R.mipmap.compass_point1);
        compassPointer.refreshDrawable();
        compassBgView.setBackgroundResource(isChina ? R.mipmap.compass_bg1_cn : R.mipmap.compass_bg1_en);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor magneticFieldSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Sensor gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A missing sensor only brings up the warning dialog; the registration calls below still
        // run for both.
        if (magneticFieldSensor == null || gravitySensor == null) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setListener(new CompassDismissListener(this, dialog));
            dialog.show();
        }
        // Both sensors report to the same listener at the game rate, and onSensorChanged tells
        // them apart by sensor type.
        sensorManager.registerListener(sensorListener, magneticFieldSensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(sensorListener, gravitySensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_profession:
                PreferenceHelper.openMarket(this, "com.zalnotor.compass", "");
                break;
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 删除监听器
        if (sensorManager != null) {
            // Unregistering the listener from every sensor at once undoes both registrations made
            // in onResume.
            sensorManager.unregisterListener(sensorListener);
        }
    }
}
