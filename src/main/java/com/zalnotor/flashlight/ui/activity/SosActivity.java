/*
 * Runs an SOS screen that, when toggled on, starts a TickerThread with this activity as its
 * TickListener. Each odd tick turns the torch on and starts a SosLightTask that repeats every 250
 * ms; each even tick cancels that timer and turns the torch off. The toggle button's image and the
 * volatile sosRunning flag track whether the cycle is active. onStop and the toggle's off branch
 * tear down the same three pieces: the ticker's running flag, the torch and the timer.
 * blinkHandler swaps the red and black halves on messages 0 and 1.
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

import common.util.PreferenceHelper;
import app.flash.FlashController;
import app.timer.TickListener;
import app.timer.TickerThread;
import app.ui.listener.BaseActivity;
import app.ui.listener.SosLightTask;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 在onStop生命周期内杀死定时器
 */
public class SosActivity extends BaseActivity implements TickListener {
    //返回按钮
    public ImageButton titleBack;
    //标题栏
    public TextView titleText;
    //顶部标记
    public FrameLayout topFlashLayout;
    //底部标记
    public FrameLayout bottomFlashLayout;

    public ImageButton policeToggle;

    /**
     * Volatile so a write from one thread is seen by others; the toggle reads it to choose between
     * starting and stopping.
     */
    public volatile boolean sosRunning = false;

    public TickerThread flashThread;

    /**
     * Created once in onCreate and reused; every stop path calls turnOff on it.
     */
    public FlashController torch;

    public Timer sosTimer;

    public TimerTask sosTask;

    public int blinkCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_light);
        ButterKnife.bind(this);

        // This is the same stored brightness fraction that the brightness page saves. A value that
        // does not parse leaves the window's level as it was.
        String value = PreferenceHelper.getString(this, "default_brightness", "0.7");
        try {
            float brightnessValueFloat = Float.parseFloat(value);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = brightnessValueFloat;
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        titleText.setText(getResources().getString(R.string.tool_sos));


        topFlashLayout.setBackgroundColor(getResources().getColor(R.color.color_red));
        bottomFlashLayout.setBackgroundColor(getResources().getColor(R.color.color_black));

        torch = new FlashController();

        // Starts in the off state, so the toggle's first press takes the start branch.
        policeToggle.setImageResource(R.mipmap.police_button_close);
        sosRunning = false;
    }

    @Override
    public void onDestroy() {
        if (flashThread != null)
            flashThread.running = false;
        // Drops pending color-swap messages so none reach the layouts after the activity is gone.
        blinkHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Leaving the page stops the ticker, the torch and the timer and resets the button, so
        // coming back shows SOS as off.
        if (flashThread != null)
            flashThread.running = false;
        if (torch != null)
            torch.turnOff();
        stopSosTimer();

        sosRunning = false;
        policeToggle.setImageResource(R.mipmap.police_button_close);
        super.onStop();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.police_toggle: {
                if (!sosRunning) {
                    policeToggle.setImageResource(R.mipmap.police_button_on);

                    // Any earlier ticker is told to stop and the torch is switched off before a
                    // fresh thread begins, so each new cycle starts from dark.
                    if (flashThread != null)
                        flashThread.running = false;

                    torch.turnOff();
                    flashThread = new TickerThread(this);
                    flashThread.start();
                    sosRunning = true;
                } else {
                    policeToggle.setImageResource(R.mipmap.police_button_close);

                    // Also clears the thread reference, unlike onStop, so the next start creates a
                    // new one.
                    if (flashThread != null) {
                        flashThread.running = false;
                        flashThread = null;
                    }
                    torch.turnOff();
                    stopSosTimer();
                    sosRunning = false;
                }
            }
            break;
        }
    }

    /**
     * >>> ticker 实现
     */

    @Override
    public void onOddTick() {
        // A new Timer is created on each odd tick because a cancelled Timer cannot schedule again.
        // The task runs at once and then every 250 ms.
        sosRunning = true;
        sosTask = new SosLightTask(this);
        sosTimer = new Timer();
        sosTimer.schedule(sosTask, 0, 250);
        torch.turnOn(this);
    }

    @Override
    public void onEvenTick() {
        sosRunning = true;
        // Cancelling here stops the repeating task until the next odd tick creates another timer.
        stopSosTimer();
        torch.turnOff();
    }

    /**
     * Only cancels; the reference stays, and cancelling the same Timer again has no effect.
     */
    public final void stopSosTimer() {
        if (sosTimer != null)
            sosTimer.cancel();
    }

    /**
     * A no-argument Handler uses the looper of the thread that creates it, here the main thread
     * during construction, so it may touch views. Message values other than 0 and 1 do nothing.
     */
    public Handler blinkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 0 puts red on top and black below, matching the look set in onCreate.
                case 0: {
                    topFlashLayout.setBackgroundColor(getResources().getColor(R.color.color_red));
                    bottomFlashLayout.setBackgroundColor(getResources().getColor(R.color.color_black));
                    break;
                }
                // 1 is the reverse: black on top and red below.
                case 1: {
                    topFlashLayout.setBackgroundColor(getResources().getColor(R.color.color_black));
                    bottomFlashLayout.setBackgroundColor(getResources().getColor(R.color.color_red));
                    break;
                }
            }
        }
    };
}
