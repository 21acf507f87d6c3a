/*
 * Wires PoliceLightActivity's fields to views in the inflated layout: each view is looked up by id
 * and cast to the field's type. The back button and the police toggle both forward clicks to
 * onViewClicked, which tells them apart by view id. findRequiredView throws when an id is absent,
 * and castView throws when the type differs, so a layout missing one of these views fails at bind
 * time, not later.
 */
package com.zalnotor.flashlight.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shiufenifn.fhuj.R;

public class PoliceLightActivity_ViewBinding implements Unbinder {
    public PoliceLightActivity_ViewBinding(final PoliceLightActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageButton.class);
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap on the
        // toggle does not start and stop the light in one go.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.topFlashLayout = Utils.findRequiredViewAsType(source, R.id.top_flash_layout, "field 'topFlashLayout'", FrameLayout.class);
        target.bottomFlashLayout = Utils.findRequiredViewAsType(source, R.id.bottom_flash_layout, "field 'bottomFlashLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.police_toggle, "field 'policeToggle' and method 'onViewClicked'");
        target.policeToggle = Utils.castView(view, R.id.police_toggle, "field 'policeToggle'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
