/*
 * Binds SosActivity's views by id from the given root and stores them in the activity's public
 * fields; ButterKnife throws during binding if any view is missing or has the wrong type. Each of
 * the four views also gets a debouncing click listener that forwards to onViewClicked, which
 * decides by view id what to do.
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

public class SosActivity_ViewBinding implements Unbinder {
    public SosActivity_ViewBinding(SosActivity target, View source) {
        View view;
        // The same local view variable is reused for each lookup, so each listener is attached
        // right after its own view is found.
        target.titleBack = Utils.castView(view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'"), R.id.title_back, "field 'titleBack'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // The two flash halves also forward their clicks, but onViewClicked has no case for their
        // ids, so tapping them changes nothing.
        target.topFlashLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.top_flash_layout, "field 'topFlashLayout' and method 'onViewClicked'"), R.id.top_flash_layout, "field 'topFlashLayout'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomFlashLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.bottom_flash_layout, "field 'bottomFlashLayout' and method 'onViewClicked'"), R.id.bottom_flash_layout, "field 'bottomFlashLayout'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Clicks on the toggle reach the police_toggle case, which starts or stops the SOS cycle.
        target.policeToggle = Utils.castView(view = Utils.findRequiredView(source, R.id.police_toggle, "field 'policeToggle' and method 'onViewClicked'"), R.id.police_toggle, "field 'policeToggle'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Leaves the target's fields set.
     */
    @Override
    public void unbind() {
    }
}
