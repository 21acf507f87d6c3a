/*
 * Runs a screen test. A row of five colour circles comes first; picking one shows a full-screen
 * ViewPager of solid-colour pages that can be swiped endlessly. The five pages are built once in
 * onCreate, and the adapter reuses them by position modulo five. showColorPage opens on the picked
 * colour, shows a one-time swipe guide and slides the title bar away, after which taps on the
 * pager slide it back in or out. titleHidden and animationIdle, written by the animator listeners,
 * gate those taps so that a tap during a slide is ignored.
 */
package com.zalnotor.flashlight.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.shiufenifn.fhuj.R;

import app.ui.listener.BaseActivity;
import common.util.PreferenceHelper;

import java.util.ArrayList;

/**
 * 亮屏检测*/
public class ScreenCheckActivity extends BaseActivity {
    public ImageButton titleBack;
    public TextView titleText;
    public ImageView circleWhite;
    public ImageView circleRed;
    public ImageView circleGreen;
    public ImageView circleBlue;
    public ImageView circleBlack;
    public Group colorListGroup;
    public ViewPager mViewpager;
    /**
     * Order is white, red, green, blue, black, matching the colorIndex values 0 to 4 set in
     * onViewClicked.
     */
    public ArrayList<View> pages = new ArrayList<View>();
    public ConstraintLayout titleParent;
    public Group indicatorGroup;
    public TextView leftGuideText;
    public TextView rightGuideText;
    public AppCompatImageView leftGuideImage;
    public AppCompatImageView rightGuideImage;

    public int colorIndex = 0;//选择的颜色
    public boolean titleHidden = false;
    /**
     * Starts false and first becomes true when the opening slide ends, so taps before the title
     * has first hidden do nothing.
     */
    public boolean animationIdle = false;//动画是否闲置
    public float downX = -1;
    public float touchY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_check);
        ButterKnife.bind(this);
        // Done first so the title container sits below the translucent status bar before any
        // content is shown.
        applyStatusBarPadding(titleParent);
        titleText.setText(getResources().getString(R.string.tool_screen_check));
        String bright = PreferenceHelper.getString(this, "default_brightness", "0.7");
        try {
            float bright_f = Float.parseFloat(bright);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = bright_f;
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starting state: the colour list is visible and both the pager and the guide are hidden
        // until a circle is tapped.
        colorListGroup.setVisibility(View.VISIBLE);
        mViewpager.setVisibility(View.GONE);
        indicatorGroup.setVisibility(View.GONE);

        FrameLayout whiteLayer = new FrameLayout(this);
        whiteLayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        whiteLayer.setBackgroundColor(getResources().getColor(R.color.color_white));
        pages.add(whiteLayer);
        FrameLayout redLayer = new FrameLayout(this);
        redLayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        redLayer.setBackgroundColor(getResources().getColor(R.color.color_red));
        pages.add(redLayer);
        FrameLayout greenLayer = new FrameLayout(this);
        greenLayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        greenLayer.setBackgroundColor(getResources().getColor(R.color.color_screen_green));
        pages.add(greenLayer);
        FrameLayout blueLayer = new FrameLayout(this);
        blueLayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        blueLayer.setBackgroundColor(getResources().getColor(R.color.color_screen_blue));
        pages.add(blueLayer);
        FrameLayout blackLayer = new FrameLayout(this);
        blackLayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        blackLayer.setBackgroundColor(getResources().getColor(R.color.color_black));
        pages.add(blackLayer);
        mViewpager.setAdapter(new ColorPagerAdapter());
        titleHidden = false;
    }

    /**获取状态栏的高度*/
    public int getStatusBarHeight( Context context ){
        int result = 0;
        // Looks up the platform's status_bar_height dimension; if it is not found the id is 0 and
        // the method returns 0, so no padding is added.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if( resourceId > 0 ){
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /** 透明状态栏 **/
    public void applyStatusBarPadding(View view)
    {
        // The translucent status flag exists from API 19; on older versions neither the flag nor
        // the padding is applied.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Top padding equal to the status bar height keeps the title content from being drawn
            // under the now translucent status bar.
            view.setPadding(0, getStatusBarHeight(getBaseContext()),0,0);
        }
    }

    /**显示颜色画面*/
    public final void showColorPage(int colorIndex){
        colorListGroup.setVisibility(View.GONE);
        mViewpager.setVisibility(View.VISIBLE);
        // Starting at 500 leaves room to swipe left in the huge page count; 500 is a multiple of
        // 5, so 500 + 2 = 502 gives 502 % 5 = 2, the green page.
        mViewpager.setCurrentItem(500 + colorIndex);
        // first_guide defaults to true and is written false at once, so the guide shows only on
        // the first colour page ever opened, until the preferences are cleared.
        if (PreferenceHelper.getBoolean(ScreenCheckActivity.this, "first_guide", true)) {
            indicatorGroup.setVisibility(View.VISIBLE);
            PreferenceHelper.putBoolean(ScreenCheckActivity.this, "first_guide", false);
        }
        // Each call replaces the previous touch listener, so only one is ever active.
        mViewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch( View view, MotionEvent motionEvent ){
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Any touch dismisses the guide.
                        if (indicatorGroup.getVisibility() != View.GONE) {
                            indicatorGroup.setVisibility(View.GONE);
                        }
                        downX = motionEvent.getX();
                        touchY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        float upX = motionEvent.getX();
                        float upY = motionEvent.getY();
                        // Horizontal travel under 50 px counts as a tap; for example, down at 200
                        // and up at 230 gives 30, a tap. Vertical travel is not checked, and
                        // longer moves are left to the pager as swipes.
                        if (Math.abs(upX - downX) < 50) {
                            if (animationIdle) {
                                if(titleHidden) {
                                    slideTitleDown();
                                }else{
                                    slideTitleUp();
                                }
                            }
                        }
                        break;
                }
                // Returning false lets the ViewPager still receive the events and handle swipes.
                return false;
            }
        });
        // The title slides away as soon as a colour page opens.
        slideTitleUp();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.circle_white:
                colorIndex = 0;
                showColorPage(colorIndex);
                break;
            case R.id.circle_red:
                colorIndex = 1;
                showColorPage(colorIndex);
                break;
            case R.id.circle_green:
                colorIndex = 2;
                showColorPage(colorIndex);
                break;
            case R.id.circle_blue:
                colorIndex = 3;
                showColorPage(colorIndex);
                break;
            case R.id.circle_black:
                colorIndex = 4;
                showColorPage(colorIndex);
                break;
        }
    }

    /**标题向下滑动*/
    public void slideTitleDown(){
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(titleParent, "translationY", -titleParent.getHeight(), 0);
        animator.setDuration(500);
        // The listener is added before start, as start() calls onAnimationStart at once.
        animator.addListener(new Animator.AnimatorListener()
        {
            // The listener is added before start, so both flags are set for this run;
            // onAnimationEnd marks the title shown and reopens taps.
            @Override public void onAnimationStart( Animator animation ){
                animationIdle = false;
            }
            @Override public void onAnimationEnd( Animator animation ){
                titleHidden = false;
                animationIdle = true;
            }
            @Override public void onAnimationCancel( Animator animation ){}
            @Override public void onAnimationRepeat( Animator animation ){}
        });
        animator.start();
    }

    /**标题向上滑动*/
    public void slideTitleUp(){
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(titleParent, "translationY", 0, -titleParent.getHeight());
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener()
        {
            @Override public void onAnimationStart( Animator animation ){
                animationIdle = false;
            }
            @Override public void onAnimationEnd( Animator animation ){
                // Marks the title hidden so the next tap calls slideTitleDown.
                titleHidden = true;
                animationIdle = true;
            }
            @Override public void onAnimationCancel( Animator animation ){}
            @Override public void onAnimationRepeat( Animator animation ){}
        });
        animator.start();
    }

    public class ColorPagerAdapter extends PagerAdapter {
        @Override
        public int getCount(){
            // Integer.MAX_VALUE positions make swiping feel endless; every position maps back to
            // one of the five pages.
            return Integer.MAX_VALUE;
        }
        @Override
        public boolean isViewFromObject( View view , Object object ){
            return view == object;
        }
        @Override
        public Object instantiateItem( ViewGroup container , int position ){
            // Reuses the same View for every fifth position, so 503 % 5 = 3 gives the blue page. A
            // view can have only one parent; with the ViewPager default of one offscreen page on
            // each side, at most three positions are alive, and their residues differ.
            View page = pages.get(position % pages.size());
            container.addView(page);
            return page;
        }
        @Override
        public void destroyItem( ViewGroup container , int position , Object object ){
            // Removes the view found by the same modulo mapping as instantiateItem.
            container.removeView(pages.get(position % pages.size()));
        }
    }
}
