/*
 * Binds ToolBoxActivity's six tool tiles, back button and title by id from the given root and
 * stores them in the activity's public fields; ButterKnife fails the binding if any view is
 * missing or has the wrong type. Every view except the title text gets a debouncing click listener
 * that forwards to the same onViewClicked, which switches on the clicked view's id.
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

public class ToolBoxActivity_ViewBinding implements Unbinder {
    public ToolBoxActivity_ViewBinding(ToolBoxActivity target, View source) {
        View view;
        // Each tile follows the same pattern: find the required view, keep it in the reused local
        // view, cast it into the field, then attach the click listener to that same view.
        target.screenCheckParent = Utils.castView(view = Utils.findRequiredView(source, R.id.screen_check_parent, "field 'screenCheckParent' and method 'onViewClicked'"), R.id.screen_check_parent, "field 'screenCheckParent'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.policeLightParent = Utils.castView(view = Utils.findRequiredView(source, R.id.police_light_parent, "field 'policeLightParent' and method 'onViewClicked'"), R.id.police_light_parent, "field 'policeLightParent'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A click on the SOS tile ends in the case that starts SosActivity.
        target.sosParent = Utils.castView(view = Utils.findRequiredView(source, R.id.sos_parent, "field 'sosParent' and method 'onViewClicked'"), R.id.sos_parent, "field 'sosParent'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The Morse key field is bound to the id moss_secret_parent, the same id that
        // onViewClicked matches for that tile.
        target.morseKeyParent = Utils.castView(view = Utils.findRequiredView(source, R.id.moss_secret_parent, "field 'morseKeyParent' and method 'onViewClicked'"), R.id.moss_secret_parent, "field 'morseKeyParent'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.levelParent = Utils.castView(view = Utils.findRequiredView(source, R.id.level_parent, "field 'levelParent' and method 'onViewClicked'"), R.id.level_parent, "field 'levelParent'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The compass tile forwards to the case that opens CompassActivity.
        target.compassParent = Utils.castView(view = Utils.findRequiredView(source, R.id.compass_parent, "field 'compassParent' and method 'onViewClicked'"), R.id.compass_parent, "field 'compassParent'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button is bound after the tiles; its click reaches the title_back case, which
        // finishes the activity and returns before any launch.
        target.titleBack = Utils.castView(view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'"), R.id.title_back, "field 'titleBack'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title gets no listener; ToolBoxActivity only sets its text.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    }

    /**
     * Does nothing, so the listeners and field references stay in place after unbinding.
     */
    @Override
    public void unbind() {
    }
}
