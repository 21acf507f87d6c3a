/*
 * Fills MorseKeyActivity's view fields from the inflated layout and sends clicks on title_back,
 * light_toggle and translate_toggle to its onViewClicked. Each lookup is required, so a missing id
 * fails during bind instead of leaving a null field. The local variable view is reused for each
 * clickable lookup before its listener is attached. unbind does nothing, so the references and
 * listeners outlive the call.
 */
package com.zalnotor.flashlight.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shiufenifn.fhuj.R;

public class MorseKeyActivity_ViewBinding implements Unbinder {

    public MorseKeyActivity_ViewBinding(final MorseKeyActivity target, View source) {
        View view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageButton.class);
        // Debounced wrapper: rapid repeat taps are dropped, and the clicked view is passed on
        // unchanged so onViewClicked can tell the three buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // title_text, input_content and out_content only need a typed lookup; they get no
        // listeners here.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.inputContent = Utils.findRequiredViewAsType(source, R.id.input_content, "field 'inputContent'", EditText.class);
        target.outContent = Utils.findRequiredViewAsType(source, R.id.out_content, "field 'outContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.light_toggle, "field 'lightToggle' and method 'onViewClicked'");
        target.lightToggle = Utils.castView(view, R.id.light_toggle, "field 'lightToggle'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.translate_toggle, "field 'translateToggle' and method 'onViewClicked'");
        target.translateToggle = Utils.castView(view, R.id.translate_toggle, "field 'translateToggle'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
