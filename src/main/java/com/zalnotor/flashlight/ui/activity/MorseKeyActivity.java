/*
 * Translates between text and Morse code in two edit fields and, while the light switch is on,
 * plays the Morse output on the torch. Each dot, dash and pause becomes a SignalTask queued on a
 * single-thread executor. The signals therefore run strictly in order on one background thread,
 * each switching the torch through onOddTick or onEvenTick and then sleeping. Submitted tasks are
 * kept in a list so that turning the light switch off can cancel them. onDestroy shuts the
 * executor down and turns the torch off.
 */
package com.zalnotor.flashlight.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.shiufenifn.fhuj.R;

import app.flash.FlashController;
import app.flash.MorseConverter;
import app.timer.TickListener;
import app.ui.listener.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class MorseKeyActivity extends BaseActivity implements TickListener {

    public ImageButton titleBack;
    public TextView titleText;
    public EditText inputContent;
    public EditText outContent;
    public TextView lightToggle;
    public TextView translateToggle;

    // 闪光灯控制器
    public FlashController controller;

    // 闪光灯是否打开，默认是开
    public boolean lightOn = true;
    // 已提交的闪光任务
    public List<FutureTask<Integer>> tasks = new ArrayList<>();
    /**
     * One worker thread keeps the queued signals in submission order; with more threads, dots and
     * pauses would overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morse_key);

        ButterKnife.bind(this);

        controller = new FlashController();

        titleText.setText(getResources().getString(R.string.morse_key_title));

        inputContent.requestFocus();

        // Matches the initial lightOn value of true; the same three calls repeat in onViewClicked
        // when the switch is turned back on.
        lightToggle.setBackgroundResource(R.mipmap.ligth_turn_on);
        lightToggle.setTextColor(getResources().getColor(R.color.color_morse_green));
        lightToggle.setText(getResources().getString(R.string.morse_turn_on));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // shutdownNow first interrupts the running signal task and drops the queued ones, so no
        // queued task can light the torch after it is switched off.
        if (executor != null) {
            executor.shutdownNow();
        }

        // Turns the torch off directly on the main thread, whatever state the last task left it
        // in.
        onEvenTick();
    }

    public void onViewClicked(View view) {
        String content;
        String morsecode;

        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.light_toggle:
                // Switching on only changes the look and the flag; nothing is replayed, and the
                // next translate click queues new signals.
                if (!lightOn) {
                    lightToggle.setBackgroundResource(R.mipmap.ligth_turn_on);
                    lightToggle.setTextColor(getResources().getColor(R.color.color_morse_green));
                    lightToggle.setText(getResources().getString(R.string.morse_turn_on));
                    lightOn = true;
                } else {
                    lightOn = false;
                    lightToggle.setBackgroundResource(R.mipmap.light_turn_off);
                    lightToggle.setTextColor(getResources().getColor(R.color.color_red));
                    lightToggle.setText(getResources().getString(R.string.morse_turn_off));

                    // 取消之前的任务
                    for (int i = 0; i < tasks.size(); i++) {
                        // cancel(true) makes queued tasks do nothing when the executor reaches
                        // them, and interrupts the running one, whose sleep then throws and
                        // returns early.
                        tasks.get(i).cancel(true);
                    }

                    // 关闭闪光灯
                    onEvenTick();
                }
                break;

            case R.id.translate_toggle:
                content = inputContent.getText().toString();
                morsecode = outContent.getText().toString();
                // There are three cases. Both fields empty shows a hint and stops. If only one
                // field is filled, it is converted into the other, so Morse is turned back into
                // text when the text field is empty. If both are filled, the text is re-encoded
                // and overwrites the Morse field.
                if (TextUtils.isEmpty(content) && TextUtils.isEmpty(morsecode)) {
                    Toast.makeText(MorseKeyActivity.this, getString(R.string.morse_please_input_english), Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(content) || TextUtils.isEmpty(morsecode)) {
                    if (TextUtils.isEmpty(content)) {
                        inputContent.setText("");
                        inputContent.setText(MorseConverter.fromMorse(morsecode));
                    } else if (TextUtils.isEmpty(morsecode)) {
                        outContent.setText("");
                        outContent.setText(MorseConverter.toMorse(content));
                    }
                } else {
                    outContent.setText("");
                    outContent.setText(MorseConverter.toMorse(content));
                }

                // Moves the cursor to the end of each field after its text has been replaced.
                inputContent.setSelection(inputContent.getText().toString().length());
                outContent.setSelection(outContent.getText().toString().length());

                // 闪光灯开关打开状态下的自动闪光
                if (lightOn) {
                    // Splitting expects words separated by three spaces and letters by one space.
                    // For a Morse field of ".- -..." this queues dot, gap, dash, letter pause,
                    // dash, gap, dot, gap, dot, gap, dot, then the word pause.
                    String str = outContent.getText().toString().trim();
                    // 闪光逻辑
                    String[] words = str.split("   ");
                    for (int i = 0; i < words.length; i++) {
                        // 再以一个空格分割
                        String[] letters = words[i].split(" ");
                        for (int j = 0; j < letters.length; j++) {
                            String letter = letters[j];
                            for (int k = 0; k < letter.length(); k++) {
                                char s = letter.charAt(k);
                                // Any character other than . or - queues no light task, but it can
                                // still get the 200 ms gap after it.
                                if (s == '.') {
                                    // 点：短亮
                                    FutureTask<Integer> future = new FutureTask<>(new SignalTask(this, 1), 0);
                                    executor.submit(future);
                                    tasks.add(future);
                                } else if (s == '-') {
                                    // 划：长亮
                                    FutureTask<Integer> future = new FutureTask<>(new SignalTask(this, 2), 0);
                                    executor.submit(future);
                                    tasks.add(future);
                                }

                                // 如果不是每个字符串的最后的点或者划，则添加点或划直接跨越新的时候需要再空出200ms
                                if (k != letter.length() - 1) {
                                    // 需要灭的时候灭0.2s
                                    FutureTask<Integer> future = new FutureTask<>(new SignalTask(this, 3), 0);
                                    executor.submit(future);
                                    tasks.add(future);
                                }
                            }

                            // 如果不是每组的最后一个字母，字母之间暂停600ms
                            if (j != letters.length - 1) {
                                FutureTask<Integer> future = new FutureTask<>(new SignalTask(this, 4), 0);
                                executor.submit(future);
                                tasks.add(future);
                            }
                        }

                        // 每组中的闪光灯结束之后也需要暂停1.4秒
                        FutureTask<Integer> future = new FutureTask<>(new SignalTask(this, 5), 0);
                        // Added after every word, including the last, so each run ends with the
                        // torch off and a 1400 ms pause.
                        executor.submit(future);
                        tasks.add(future);
                    }
                }
                break;
        }
    }

    @Override
    public void onOddTick() {
        // Runs on the executor thread, not the main thread; FlashController gets this activity as
        // its context.
        controller.turnOn(this);
    }

    @Override
    public void onEvenTick() {
        // Reached both from the executor thread and from the main thread, through the light switch
        // and onDestroy.
        controller.turnOff();
    }

    /**
     * As an inner class, each task also holds the enclosing activity; target is passed in
     * separately as the listener it drives.
     */
    public class SignalTask implements Runnable {

        public TickListener target;
        // 操作类型 1：亮200ms；2：亮600ms；3：灭200ms；4：灭600ms；5：灭1400ms
        public int signalType;

        public SignalTask(TickListener target, int type) {
            this.target = target;
            this.signalType = type;
        }

        @Override
        public void run() {
            Log.e("@@", "run");

            // Each type switches the torch once and then sleeps, and that state holds until the
            // next task runs. An interrupt from cancel(true) or shutdownNow ends the sleep early,
            // the catch prints it, and the task returns normally; any other type does nothing.
            if (1 == signalType) {
                // 点亮200ms
                try {
                    target.onOddTick();
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (2 == signalType) {
                // 划亮600ms
                try {
                    target.onOddTick();
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (3 == signalType) {
                // 需要灭的时候灭200ms
                try {
                    target.onEvenTick();
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (4 == signalType) {
                // 每组之间停600ms
                try {
                    target.onEvenTick();
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (5 == signalType) {
                // 每个单词之间间隔1400ms
                try {
                    target.onEvenTick();
                    Thread.sleep(1400);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
