/*
 * Binds ScreenBrightnessActivity's four view fields by id after inflation. Only the back button
 * gets a click listener, which forwards to onViewClicked through a debouncing listener. The seek
 * bar's touch callback is attached later, in onCreate. A missing id or wrong view type throws at
 * bind time.
 */
package com.zalnotor.flashlight.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnotor.flashlight.view.widget.CustomRoundSeekBar;
import com.shiufenifn.fhuj.R;

public class ScreenBrightnessActivity_ViewBinding implements Unbinder {
    public ScreenBrightnessActivity_ViewBinding(final ScreenBrightnessActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // The cast means the layout element with this id must be a CustomRoundSeekBar or a
        // subclass of it.
        target.customSeekBar = Utils.findRequiredViewAsType(source, R.id.custom_seekBar, "field 'customSeekBar'", CustomRoundSeekBar.class);
        target.brightText = Utils.findRequiredViewAsType(source, R.id.bright_text, "field 'brightText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
