/*
 * Looks up the views SimpleScreenBrightnessActivity uses by id inside the given root view and
 * stores them in the activity's public fields. ButterKnife throws during binding if a required
 * view is missing or has the wrong type. Clicks on the back button are routed through a debouncing
 * listener to the activity's onViewClicked.
 */
package com.zalnotor.flashlight.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shiufenifn.fhuj.R;

public class SimpleScreenBrightnessActivity_ViewBinding implements Unbinder {
    public SimpleScreenBrightnessActivity_ViewBinding(SimpleScreenBrightnessActivity target, View source) {
        View view;
        target.titleBack = Utils.castView(view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'"), R.id.title_back, "field 'titleBack'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views are only stored; none of them gets a click listener.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleParent = Utils.findRequiredViewAsType(source, R.id.title_parent, "field 'titleParent'", ConstraintLayout.class);
        target.brightnessValue = Utils.findRequiredViewAsType(source, R.id.brightnessValue, "field 'brightnessValue'", TextView.class);
        target.guideImage = Utils.findRequiredViewAsType(source, R.id.guideImage, "field 'guideImage'", ImageView.class);
    }

    /**
     * Clears nothing, so the target keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
