/*
 * Binds every ScreenCheckActivity view field by id after inflation. The back button and the five
 * colour circles each get a debouncing click listener that forwards to onViewClicked, where the
 * view id selects either finish or a colour index from 0 to 4. The other fields are only looked up
 * and cast: the two groups, the pager, the title container, and the guide texts and images.
 * findRequiredView throws when an id is absent and castView throws on a wrong type, so any layout
 * change must keep these ids and types. ButterKnife.bind in onCreate runs this before the fields
 * are used, so they are non-null by the time onCreate sets the title text.
 */
package com.zalnotor.flashlight.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shiufenifn.fhuj.R;

public class ScreenCheckActivity_ViewBinding implements Unbinder {
    public ScreenCheckActivity_ViewBinding(final ScreenCheckActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageButton.class);
        // The debouncing listener drops rapid repeated taps, so a quick double tap cannot trigger
        // finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // Tapping this circle sets index 0, the white page; the four circles below map in turn to
        // 1 red, 2 green, 3 blue and 4 black.
        view = Utils.findRequiredView(source, R.id.circle_white, "field 'circleWhite' and method 'onViewClicked'");
        target.circleWhite = Utils.castView(view, R.id.circle_white, "field 'circleWhite'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_red, "field 'circleRed' and method 'onViewClicked'");
        target.circleRed = Utils.castView(view, R.id.circle_red, "field 'circleRed'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_green, "field 'circleGreen' and method 'onViewClicked'");
        target.circleGreen = Utils.castView(view, R.id.circle_green, "field 'circleGreen'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_blue, "field 'circleBlue' and method 'onViewClicked'");
        target.circleBlue = Utils.castView(view, R.id.circle_blue, "field 'circleBlue'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_black, "field 'circleBlack' and method 'onViewClicked'");
        target.circleBlack = Utils.castView(view, R.id.circle_black, "field 'circleBlack'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A ConstraintLayout Group changes the visibility of all its referenced views at once,
        // which is how the activity swaps the circle row for the pager.
        target.colorListGroup = Utils.findRequiredViewAsType(source, R.id.color_list_group, "field 'colorListGroup'", Group.class);
        // The pager starts GONE in onCreate and is made visible by showColorPage.
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", ViewPager.class);
        // This container is both padded for the status bar and slid by translationY in the title
        // animations.
        target.titleParent = Utils.findRequiredViewAsType(source, R.id.title_parent, "field 'titleParent'", ConstraintLayout.class);
        // This group holds the swipe guide, shown only the first time a colour page opens and
        // hidden on the first touch.
        target.indicatorGroup = Utils.findRequiredViewAsType(source, R.id.indicator_group, "field 'indicatorGroup'", Group.class);
        target.leftGuideText = Utils.findRequiredViewAsType(source, R.id.left_guide_text, "field 'leftGuideText'", TextView.class);
        target.rightGuideText = Utils.findRequiredViewAsType(source, R.id.right_guide_text, "field 'rightGuideText'", TextView.class);
        target.leftGuideImage = Utils.findRequiredViewAsType(source, R.id.left_guide_image, "field 'leftGuideImage'", AppCompatImageView.class);
        target.rightGuideImage = Utils.findRequiredViewAsType(source, R.id.right_guide_image, "field 'rightGuideImage'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
    }
}
