/*
 * Looks up MainActivity's views in the inflated layout, stores them in its public fields, and
 * routes clicks on menu_toggle and flash_toggle to onViewClicked. Every lookup is required, so a
 * layout missing one of these ids fails at bind time rather than later with a null field. unbind
 * has an empty body, so the fields and listeners stay set after it is called.
 */
package com.zalnotor.flashlight.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnotor.flashlight.view.widget.VerticalWiperSwitch;
import com.shiufenifn.fhuj.R;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        View view = Utils.findRequiredView(source, R.id.menu_toggle, "field 'menuToggle' and method 'onViewClicked'");
        target.menuToggle = Utils.castView(view, R.id.menu_toggle, "field 'menuToggle'", ImageButton.class);
        // Debounced wrapper: rapid repeat taps are dropped, and the clicked view is passed on so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.flash_toggle, "field 'flashToggle' and method 'onViewClicked'");
        target.flashToggle = Utils.castView(view, R.id.flash_toggle, "field 'flashToggle'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The remaining views get only a typed lookup and cast, with no click handling.
        target.flashWipeToggle = Utils.findRequiredViewAsType(source, R.id.flash_wipe_toggle, "field 'flashWipeToggle'", VerticalWiperSwitch.class);
        target.batteryTime = Utils.findRequiredViewAsType(source, R.id.battery_time, "field 'batteryTime'", TextView.class);
        target.flashState = Utils.findRequiredViewAsType(source, R.id.flash_state, "field 'flashState'", TextView.class);
        target.batteryLevel = Utils.findRequiredViewAsType(source, R.id.battery_level, "field 'batteryLevel'", TextView.class);
        target.batteryTemperature = Utils.findRequiredViewAsType(source, R.id.battery_temperature, "field 'batteryTemperature'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
