/*
 * Shows a full-screen brightness page where vertical swipes and flings raise or lower this
 * window's brightness, single taps slide the title bar out or back in, and the first touch fades
 * out the guide image. onCreate applies the saved level from the "default_brightness" preference
 * to the window, and onStop writes back the percentage the label last showed. Touches reach the
 * shared gesture listener through onTouchEvent. That listener calls adjustBrightness, which clamps
 * the window value and refreshes the label, and the showTitle/hideTitle animations, whose
 * listeners keep titleHidden and titleIdle in step.
 */
package com.zalnotor.flashlight.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.shiufenifn.fhuj.R;

import common.util.PreferenceHelper;
import app.ui.listener.BaseActivity;

public class SimpleScreenBrightnessActivity extends BaseActivity {

    //返回按钮
    public ImageButton titleBack;
    //标题栏
    public TextView titleText;
    public ConstraintLayout titleParent;
    //亮度
    public TextView brightnessValue;

    //增减指导
    public ImageView guideImage;

    /**
     * Created in onCreate; onTouchEvent needs it to be set before the first touch arrives.
     */
    public GestureDetector gestureDetector;
    /**
     * Set as soon as the fade starts, so later touches do not restart it.
     */
    public boolean guideHidden = false; // 指导是否已隐藏
    /**
     * Starts false because the title is visible at first; it is flipped only when a slide
     * animation ends.
     */
    public boolean titleHidden = false; // 标题栏是否隐藏
    /**
     * False while a slide runs, so taps during those 500 ms are ignored instead of starting a
     * second animation from a half-moved offset.
     */
    public boolean titleIdle = true; //标题栏动画是否空闲

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_screen_brightness);
        ButterKnife.bind(this);
        applyStatusBarPadding(titleParent);

        titleText.setText(getResources().getString(R.string.app_screen_brightness));

        // Stored as a string fraction of full brightness; 0.7 is used when nothing has been saved
        // yet.
        String value = PreferenceHelper.getString(this, "default_brightness", "0.7");


        // A value that fails to parse leaves the window's brightness as it was, so the page opens
        // at the window's existing level.
        try {
            float brightnessValueFloat = Float.parseFloat(value);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = brightnessValueFloat;
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        gestureDetector = new GestureDetector(this, gestureListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Falls back to the saved value, so leaving without any swipe writes the same value back
        // unchanged.
        String value = PreferenceHelper.getString(this, "default_brightness", "0.7");

        // The label only carries a percent sign after adjustBrightness has run, e.g. "72%". Any
        // other text keeps the earlier value.
        if (brightnessValue.getText().toString().contains("%")) {
            try {
                // Takes the digits before the percent sign: "72%" gives 72, which is stored as
                // roughly 0.72. A label that does not parse is skipped by the catch.
                int percent = Integer.parseInt(brightnessValue.getText().toString().substring(0, brightnessValue.getText().toString().indexOf("%")));
                value = percent * 0.01f + "";
            } catch (Exception e) {
                // 保留已保存的亮度
            }
        }

        // The read in onCreate goes through PreferenceHelper while the write uses the default
        // shared preferences, so both must point at the same store for the value to survive.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("default_brightness", value);
        editor.apply();
    }

    /**
     * getIdentifier returns 0 when the platform has no such dimension, so the method reports 0
     * pixels instead of failing.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * val is measured in steps of 1/255 of full brightness. A scroll step of 5 moves by about
     * 0.0196, so 0.70 becomes about 0.7196 and the label reads ceil(71.96) = 72%.
     */
    public void adjustBrightness(float val) {
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.screenBrightness += val / 255.0f;
        // Clamps to the range 0.1 to 1 so a swipe can never make the screen fully dark. For
        // example, a downward fling from 0.7 gives about -0.12, which is raised to 0.1 and shown
        // as 10%.
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness < 0.1) {
            lp.screenBrightness = 0.1f;
        }
        getWindow().setAttributes(lp);
        float brightness = lp.screenBrightness;
        // The label is rounded up, so onStop saves a value at or slightly above the real one.
        brightnessValue.setText((int) Math.ceil(brightness * 100) + "%");
    }

    /**
     * The translucent status bar lets content draw under it, so the title container gets a top
     * padding equal to the bar height; its other paddings are set to 0.
     */
    public void applyStatusBarPadding(View appBarLayout) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            appBarLayout.setPadding(0, getStatusBarHeight(this.getBaseContext()), 0, 0);
        }
    }

    /**
     * Every touch the activity receives is handed to the gesture detector, and the detector's
     * result becomes the return value.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // The guide disappears on the first touch of any kind.
            if (!guideHidden) {
                hideGuide();
            }
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Taps while titleIdle is false are dropped; otherwise each tap toggles the title
            // between shown and hidden.
            if (titleIdle) {
                if (titleHidden) {
                    showTitle();
                } else {
                    hideTitle();
                }
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.e("@@", "onFling...");
            // Direction comes from the whole gesture's vertical travel: moving down more than 5 px
            // darkens, and moving up more than 5 px brightens. The step of 210 is 210/255 of the
            // range, so an upward fling from 0.7 reaches the cap at 100%.
            float yDelta = e2.getY() - e1.getY();
            if (yDelta > 5) {
                adjustBrightness(-210.0f);
            } else if (yDelta < -5) {
                adjustBrightness(210.0f);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Uses travel measured from the gesture's first down event, not the per-callback
            // distanceY. Once the finger is more than 5 px away, every further scroll callback
            // keeps stepping by 5/255 in that direction, even if the finger moves back slightly.
            float yDelta = e2.getY() - e1.getY();
            if (yDelta > 5) {
                adjustBrightness(-5.0f);
            } else if (yDelta < -5) {
                adjustBrightness(5.0f);
            }
            return true;
        }
    };

    /**
     * Wired to the back button by the generated binding; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    public void showTitle() {
        // Slides from one full title height above its place back to 0. getHeight() is read at call
        // time, so the title must already be laid out.
        ObjectAnimator mTranslationAnim = ObjectAnimator.ofFloat(titleParent, "translationY", -titleParent.getHeight(), 0);
        mTranslationAnim.setDuration(500);
        mTranslationAnim.setRepeatCount(0);
        mTranslationAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                titleIdle = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                titleHidden = false;
                titleIdle = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mTranslationAnim.start();
    }

    public void hideTitle() {
        // Moves the title up by its own height, out of view; titleHidden becomes true only when
        // the slide ends.
        ObjectAnimator mTranslationAnim = ObjectAnimator.ofFloat(titleParent, "translationY", 0, -titleParent.getHeight());
        mTranslationAnim.setDuration(500);
        mTranslationAnim.setRepeatCount(0);
        mTranslationAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                titleIdle = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                titleHidden = true;
                titleIdle = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mTranslationAnim.start();
    }

    /**
     * 隐藏Guide
     */
    public void hideGuide() {
        // Marked before the animation starts, so repeated onDown calls during the 1 s fade skip
        // hideGuide.
        guideHidden = true;
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(guideImage, "alpha", 1.0f, 0.0f);
        alphaAnim.setRepeatCount(0);
        alphaAnim.setDuration(1000).start();
        alphaAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the fade, the image is removed from layout, not just made transparent.
                guideImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }
}
