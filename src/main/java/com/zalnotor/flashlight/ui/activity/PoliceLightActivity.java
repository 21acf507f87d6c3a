/*
 * Runs a police-light screen: a toggle starts a Timer that runs a PoliceLightTask every 250 ms and
 * starts a sound, while the Handler swaps the red and blue colours of the two halves and switches
 * the camera flash on message 0 or 1. The running flag, the timer and the sound id are shared
 * between onViewClicked and onDestroy. Both of them cancel the timer, clear queued handler
 * messages and turn the flash off when they stop. onCreate applies the stored screen brightness
 * before anything starts.
 */
package com.zalnotor.flashlight.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.shiufenifn.fhuj.R;

import app.flash.FlashController;
import app.flash.SoundPlayer;
import app.ui.listener.BaseActivity;
import app.ui.listener.PoliceLightTask;
import common.util.PreferenceHelper;

import java.util.Timer;
import java.util.TimerTask;

public class PoliceLightActivity extends BaseActivity {

    public ImageButton titleBack;
    public TextView titleText;
    public FrameLayout topFlashLayout;
    public FrameLayout bottomFlashLayout;
    public ImageButton policeToggle;

    public TimerTask flashTask;
    public FlashController strobe;
    public SoundPlayer soundManager;
    public Timer flashTimer;
    public int soundId;

    public int lightIndex = 0;//闪烁灯序号
    /**
     * Decides which branch a toggle click takes; it becomes true only after the timer is
     * scheduled, and is reset both on stop and in onDestroy.
     */
    public boolean running = false;//是否在闪烁

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the activity, the main thread, and its view updates run there rather than on the
     * Timer thread.
     */
    public Handler handler = new Handler() {
        // 用来刷新ui上的控件
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 and 1 do anything; any other value is ignored. Each case sets both
            // halves, so the screen shows only the effect of the last message handled.
            switch (msg.what) {
                case 0:
                    topFlashLayout.setBackgroundColor(getResources()
                            .getColor(R.color.color_red));
                    bottomFlashLayout.setBackgroundColor(getResources()
                            .getColor(R.color.color_police_blue));
                    // Phase 0 turns the flash on and phase 1 turns it off, so the flash state
                    // follows the colour swap.
                    strobe.turnOn(PoliceLightActivity.this);
                    break;
                case 1:
                    topFlashLayout.setBackgroundColor(getResources()
                            .getColor(R.color.color_police_blue));
                    bottomFlashLayout.setBackgroundColor(getResources()
                            .getColor(R.color.color_red));
                    strobe.turnOff();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_light);
        ButterKnife.bind(this);
        // The brightness is stored as a string, and "0.7" is used when nothing has been saved yet.
        // A value that fails to parse throws NumberFormatException, which the catch swallows,
        // leaving the window brightness unchanged.
        String bright = PreferenceHelper.getString(this, "default_brightness", "0.7");
        try {
            float bright_f = Float.parseFloat(bright);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = bright_f;
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleText.setText(getResources().getString(R.string.tool_police_light));
        strobe = new FlashController();
        // The SoundPlayer is held in a static field and created lazily, the first time, with this
        // activity as its context; later activities reuse that same instance.
        if (SoundPlayer.instance == null) {
            SoundPlayer.instance = new SoundPlayer(this);
        }
        soundManager = SoundPlayer.instance;
        policeToggle.setImageResource(R.mipmap.police_button_close);
        running = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        if (flashTimer != null) {
            flashTimer.cancel();
        }
        // Clearing every queued message after the timer is cancelled stops a message already
        // posted from turning the flash back on after turnOff below.
        handler.removeCallbacksAndMessages(null);
        strobe.turnOff();
        if (soundManager != null) {
            soundManager.soundPool.stop(soundId);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.police_toggle:
                // A new Timer is built on each start because a cancelled Timer cannot be scheduled
                // again.
                if (!running) {
                    flashTask = new PoliceLightTask(this);
                    flashTimer = new Timer();
                    // Delay 0 runs the task at once, then every 250 ms with fixed delay, so one
                    // late run pushes the later ones back.
                    flashTimer.schedule(flashTask, 0, 250);//循环执行
                    running = true;
                    // The returned stream id is kept so this click's else-branch or onDestroy can
                    // stop the same sound.
                    soundId = soundManager.play(1);
                    policeToggle.setImageResource(R.mipmap.police_button_on);
                } else {
                    running = false;
                    if (flashTimer != null) {
                        flashTimer.cancel();
                    }
                    handler.removeCallbacksAndMessages(null);
                    strobe.turnOff();
                    soundManager.stop(soundId);
                    policeToggle.setImageResource(R.mipmap.police_button_close);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
