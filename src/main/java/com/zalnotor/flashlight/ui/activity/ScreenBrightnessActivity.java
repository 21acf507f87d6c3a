/*
 * Lets the user pick one of five screen brightness levels on a round seek bar. onCreate applies
 * the saved brightness string to the window and, when it is one of the five exact strings, sets
 * the label and bar position to match. The touch listener maps each bar position 0 to 4 to a
 * level, applies it through setScreenBrightness and saves the same string, so other screens
 * reading the preference get it too.
 */
package com.zalnotor.flashlight.ui.activity;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnotor.flashlight.view.widget.CustomRoundSeekBar;
import com.shiufenifn.fhuj.R;

import app.ui.listener.BaseActivity;
import app.widget.listener.SeekBarResponseListener;
import common.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class ScreenBrightnessActivity extends BaseActivity {
    public ImageButton titleBack;
    public TextView titleText;
    public CustomRoundSeekBar customSeekBar;
    public TextView brightText;

    /**
     * Labels indexed like the bar positions 0 to 4, so position 3 shows "70%".
     */
    public List<String> text_array = new ArrayList<>();

    public Vibrator vibrator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_brightness);
        ButterKnife.bind(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        titleText.setText(getResources().getString(R.string.app_screen_brightness));
        text_array.add("10%");
        text_array.add("30%");
        text_array.add("50%");
        text_array.add("70%");
        text_array.add("90%");
        // 设置当前亮度值
        String bright = PreferenceHelper.getString(this, "default_brightness", "0.7");
        try {
            float bright_f = Float.parseFloat(bright);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = bright_f;
            getWindow().setAttributes(lp);
            // The switch compares the stored string, not the parsed float, so only the exact
            // strings this screen writes pick a position; "0.70" would still set the window
            // brightness above but leave the label and bar as they are.
            switch (bright) {
                case "0.1":
                    brightText.setText(text_array.get(0));
                    customSeekBar.setProgress(0);
                    break;
                case "0.3":
                    brightText.setText(text_array.get(1));
                    customSeekBar.setProgress(1);
                    break;
                case "0.5":
                    brightText.setText(text_array.get(2));
                    customSeekBar.setProgress(2);
                    break;
                case "0.7":
                    brightText.setText(text_array.get(3));
                    customSeekBar.setProgress(3);
                    break;
                case "0.9":
                    brightText.setText(text_array.get(4));
                    customSeekBar.setProgress(4);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Progress is truncated to int, so 2.9 selects position 2 and brightness 0.5; values
        // outside 0 to 4 change nothing.
        customSeekBar.setResponseOnTouch(new SeekBarResponseListener() {
            @Override
            public void onProgressChanged(float progress) {
                switch ((int) progress) {
                    case 0:
                        //设置亮度
                        setScreenBrightness(0.1f);
                        PreferenceHelper.putString(ScreenBrightnessActivity.this, "default_brightness", "0.1");
                        break;
                    case 1:
                        setScreenBrightness(0.3f);
                        PreferenceHelper.putString(ScreenBrightnessActivity.this, "default_brightness", "0.3");
                        break;
                    case 2:
                        setScreenBrightness(0.5f);
                        PreferenceHelper.putString(ScreenBrightnessActivity.this, "default_brightness", "0.5");
                        break;
                    case 3:
                        setScreenBrightness(0.7f);
                        PreferenceHelper.putString(ScreenBrightnessActivity.this, "default_brightness", "0.7");
                        break;
                    case 4:
                        setScreenBrightness(0.9f);
                        PreferenceHelper.putString(ScreenBrightnessActivity.this, "default_brightness", "0.9");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onUp(float progress) {
            }

            @Override
            public void onDown(float progress) {

            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * @param brightness 亮度 0.00–1.0
     *                   设置屏幕亮度*/
    public final void setScreenBrightness(float brightness) {
        // The value applies only to this window. A negative value hands control back to the system
        // brightness, and 1.0 is the maximum. Nothing is saved here; callers store the preference
        // themselves.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness;
        getWindow().setAttributes(lp);
    }
}
