/*
 * Runs the flashlight main screen. onCreate sets up the sliding left menu, checks for a flash
 * unit, configures the wipe switch and the run-time label, starts an asynchronous ad request, and
 * counts launches for the rating dialog. Battery level and temperature arrive through a receiver
 * that is registered in onResume and removed in onPause, so those two labels only update while the
 * screen is in the foreground. The view fields are filled by ButterKnife before any of this runs.
 * The back key either closes the menu or, when pressed twice within two seconds, ends the process.
 */
package com.zalnotor.flashlight.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.zalnotor.flashlight.ui.fragment.LeftMenuFragment;
import com.zalnotor.flashlight.view.widget.VerticalWiperSwitch;
import com.shiufenifn.fhuj.R;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import common.util.PreferenceHelper;

import promo.AdCallback;
import promo.PromoHelper;

import app.flash.FlashController;
import app.flash.NotRemindDialog;
import app.ui.listener.BaseActivity;
import app.ui.listener.FeedbackListener;
import app.ui.listener.NotRemindBinder;
import app.ui.listener.WiperSwitchListener;

import rating.dialog.RatingDialog;

import java.util.Date;

public class MainActivity extends BaseActivity {

    /**
     * Set once in onCreate from FlashController; it decides whether the wipe switch gets a
     * listener.
     */
    public boolean hasFlash = false;
    /**
     * Written by batteryReceiver, which sets it to true when the charge is under 20 percent;
     * onCreate reads it to colour the run-time digits.
     */
    public boolean batteryLow = false;
    public boolean flashWiped = false;

    public ImageButton menuToggle;
    public ImageButton flashToggle;
    public VerticalWiperSwitch flashWipeToggle;
    public TextView batteryTime;
    public TextView flashState;
    public TextView batteryLevel;
    public TextView batteryTemperature;

    public SlidingMenu slidingMenu;
    public LeftMenuFragment leftMenuFragment;

    /**
     * Created in onCreate and switched off in onDestroy, so the torch is turned off when the
     * activity goes away.
     */
    public FlashController flashController;

    public Vibrator vibrator;

    /**
     * 上次返回键点击的时间
     */
    public long lastBackPressTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Binding has to come before any use of the view fields below; it fills them through
        // MainActivity_ViewBinding and throws if a required view is missing.
        ButterKnife.bind(this);

        // 获取震动服务
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // 设置左侧菜单
        slidingMenu = new SlidingMenu(this);
        // The menu slides in from the left, and with TOUCHMODE_MARGIN a swipe only opens it when
        // it starts at the screen edge.
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        // 设置淡入淡出渐变效果的值
        slidingMenu.setFadeDegree(0.35f);
        // 设置是否可以淡入淡出
        slidingMenu.setFadeEnabled(true);
        // 设置滑动菜单的宽度
        slidingMenu.setBehindWidthRes(R.dimen.behind_width);
        // 设置划出菜单内容偏移的值
        slidingMenu.setOffsetFadeDegree(0.40f);
        // 附加到当前Activity
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // 给SlidingMenu设置布局
        slidingMenu.setMenu(R.layout.left_menu);
        // 设置SlidingMenu的内容布局
        leftMenuFragment = new LeftMenuFragment();
        // 把左侧菜单Fragment添加到R.id.left_menu并提交
        getSupportFragmentManager().beginTransaction().add(R.id.left_menu, leftMenuFragment).commit();

        // 初始化闪光灯
        flashController = new FlashController();

        // 判断是否支持闪光灯
        hasFlash = flashController.hasFlash(this);
        // Without a flash, the wipe switch is shown unchecked and gets no listener. The notice
        // dialog is skipped once not_remind has been stored as true.
        if (!hasFlash) {
            // 没有闪光灯弹出提示
            if (!PreferenceHelper.getBoolean(MainActivity.this, "not_remind", false)) {
                NotRemindDialog notRemindDialog = new NotRemindDialog(MainActivity.this);
                // 注册监听
                notRemindDialog.listener = new NotRemindBinder(MainActivity.this, notRemindDialog);
                notRemindDialog.show();
            }

            // 闪光
            flashWipeToggle.setChecked(false);
        } else {
            // 闪光
            flashWipeToggle.setOnChangedListener(new WiperSwitchListener(MainActivity.this));
            flashWipeToggle.setChecked(true);

            // 设置剩余的电量显示
            String time = "剩余电量可照明 4 小时 24 分钟";
            // The label is fixed text, not computed from the battery. Span 8 to 9 covers the hour
            // digit "4" and span 13 to 15 the minutes "24", each enlarged 1.5 times; changing the
            // wording shifts these offsets.
            SpannableString spannable = new SpannableString(time);
            // 小时设置
            spannable.setSpan(new RelativeSizeSpan(1.5f), 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 分钟设置
            spannable.setSpan(new RelativeSizeSpan(1.5f), 13, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan hourForeSpan = null;
            ForegroundColorSpan minuteForeSpan = null;
            // batteryLow still holds its initial false here, because batteryReceiver is only
            // registered later in onResume, so the digits start out green.
            if (!batteryLow) {
                hourForeSpan = new ForegroundColorSpan(Color.GREEN);
                minuteForeSpan = new ForegroundColorSpan(Color.GREEN);
            } else {
                hourForeSpan = new ForegroundColorSpan(Color.RED);
                minuteForeSpan = new ForegroundColorSpan(Color.RED);
            }
            spannable.setSpan(hourForeSpan, 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(minuteForeSpan, 13, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            batteryTime.setText(spannable);
        }

        // 隐藏续航时间和闪光状态
        batteryTime.setVisibility(View.INVISIBLE);
        // Both labels are hidden right after setup, so the run-time text set above stays unseen
        // until something makes batteryTime visible again.
        flashState.setVisibility(View.INVISIBLE);

        // 广告加载
        try {
            // 创建OkHttpClient对象
            OkHttpClient client = new OkHttpClient();
            // 创建Request对象，设置url地址和请求方式
            Request.Builder requestBuilder = new Request.Builder();
            // enqueue sends the request on OkHttp's own threads and reports the result to
            // AdCallback. The catch only sees exceptions thrown while building or enqueuing, for
            // example a malformed URL, and then falls back to PromoHelper.loadDefault.
            requestBuilder.url("http://ads.example/ad/alibaba/aliad.json");
            requestBuilder.method("GET", null);
            // 创建一个call对象,参数就是Request请求对象
            Call call = client.newCall(requestBuilder.build());
            // 请求加入调度，设置回调
            call.enqueue(new AdCallback(this));
        } catch (Exception e) {
            // 请求失败时的处理
            PromoHelper.loadDefault(this);
        }

        // 评分
        RatingDialog.Builder rateBuilder = new RatingDialog.Builder(MainActivity.this);
        rateBuilder.installDays = 1;
        rateBuilder.threshold = 5.0F;
        rateBuilder.ratingBarColor = R.color.yellow;
        rateBuilder.launchTimes = 3;
        rateBuilder.remindInterval = 5;
        rateBuilder.session = 1;
        rateBuilder.debug = false;
        rateBuilder.title = getResources().getString(R.string.rating_dialog_experience);
        rateBuilder.closeText = getResources().getString(R.string.current_state_close);
        rateBuilder.listener = new FeedbackListener(MainActivity.this);
        // 首次启动时记录安装日期
        if (rateBuilder.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_install_date", 0L) == 0L) {
            // The timestamp is written only when the lookup in android_rate_pref_file returned 0,
            // which is the case on a run where nothing has been recorded yet.
            SharedPreferences.Editor editor = PreferenceHelper.getEditor(rateBuilder.context);
            editor.putLong("android_rate_install_date", new Date().getTime());
            editor.apply();
        }
        // 启动次数加一
        Context rateContext = rateBuilder.context;
        // Every onCreate call adds one, so a stored 2 becomes 3 before the dialog is built.
        int launchTimes = PreferenceHelper.getLaunchTimes(rateContext) + 1;
        SharedPreferences.Editor launchEditor = PreferenceHelper.getEditor(rateContext);
        launchEditor.putInt("android_rate_launch_times", launchTimes);
        launchEditor.apply();
        new RatingDialog(rateBuilder.context, rateBuilder).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (flashController != null) {
            // Turns the torch off whether or not it was lit.
            flashController.turnOff();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // throws, so the two calls have to stay symmetric.
        unregisterReceiver(batteryReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the latest status at once and
        // the labels fill without waiting for a change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Registered without a handler, so it runs on the main thread and can touch the views
     * directly; it also updates batteryLow.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // 电池状态(获得当前电量)
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Integer percentage: level 37 on scale 50 gives 3700 / 50 = 74. A missing level
                // with the default scale gives 0, which counts as low.
                int percentage = level * 100 / scale;

                Drawable drawable = null;

                // 根据电量加载不同的图片
                if (percentage >= 20) {
                    // The border is 20 percent: 20 counts as normal and 19 as low, which switches
                    // both the text colour and the icon.
                    batteryLow = false;
                    batteryLevel.setTextColor(getResources().getColor(R.color.color_text));
                    drawable = getResources().getDrawable(R.mipmap.battery_full);
                } else {
                    batteryLow = true;
                    batteryLevel.setTextColor(getResources().getColor(R.color.color_red));
                    drawable = getResources().getDrawable(R.mipmap.battery_low);
                }
                // Puts the chosen icon to the left of the text at its own intrinsic size.
                batteryLevel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                batteryLevel.setText(String.valueOf(percentage) + "%");

                // 根据温度加载不同的图片
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
                // The extra is in tenths of a degree Celsius, so 325 becomes 32 by truncating
                // division; a missing extra (-1) becomes 0.
                temperature = temperature / 10;
                // 50 degrees and above switch to the red text and the hot icon; 49 stays normal.
                if (temperature < 50) {
                    batteryTemperature.setTextColor(getResources().getColor(R.color.color_text));
                    drawable = getResources().getDrawable(R.mipmap.battery_temperature);
                } else {
                    batteryTemperature.setTextColor(getResources().getColor(R.color.color_red));
                    drawable = getResources().getDrawable(R.mipmap.battery_temperature_high);
                }
                batteryTemperature.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                batteryTemperature.setText(String.valueOf(temperature) + "\u2103");
            }
        }
    };

    /**
     * Shared click handler wired up by the binding class; a click on menu_toggle opens or closes
     * the sliding menu.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_toggle:
                slidingMenu.toggle();
                break;
        }
    }

    /**
     * 菜单展开时先收起菜单；两秒内连续按两次返回键则退出程序。
     */
    @Override
    public void onBackPressed() {
        // An open menu takes the back key first, so the exit timer is neither checked nor reset in
        // that case.
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
        } else {
            // A second press within 2000 ms of the stored one exits. A press 1500 ms after the
            // hint qualifies; one at 2500 ms just restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                int platform = sp.getInt("platform", -1);
                String allKouling = PreferenceHelper.getString(this, "allKouling", "");
                String kouling = PreferenceHelper.getString(this, "kouling", "");
                // Needs a platform other than -1 and at least one non-empty code. allKouling wins
                // when both codes are set, and platform 1 takes the ForPlatform variant.
                if ((!TextUtils.isEmpty(allKouling) || !TextUtils.isEmpty(kouling)) && platform != -1) {
                    if (platform == 1) {
                        if (TextUtils.isEmpty(allKouling)) {
                            PromoHelper.applyKoulingForPlatform(this, kouling);
                        } else {
                            PromoHelper.applyKoulingForPlatform(this, allKouling);
                        }
                    } else {
                        if (TextUtils.isEmpty(allKouling)) {
                            PromoHelper.applyKouling(this, kouling);
                        } else {
                            PromoHelper.applyKouling(this, allKouling);
                        }
                    }
                }
                // Killing its own process ends the app at once instead of finishing this screen;
                // System.exit only runs if the kill call returns.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            } else {
                // First press, or one that comes too late: the time is stored and the hint is
                // shown, and the next press is measured from here.
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(this, getString(R.string.press_to_exit), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
