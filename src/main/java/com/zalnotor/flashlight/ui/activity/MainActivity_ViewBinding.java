package com.zalnotor.flashlight.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.zalnotor.flashlight.view.widget.VerticalWiperSwitch;
import com.shiufenifn.fhuj.R;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        // menu_toggle gets both a field and a click handler. The click goes to onViewClicked,
        // which switches on the view id.
        View view = c_2.a(source, R.id.menu_toggle, "field 'menuToggle' and method 'onViewClicked'");
        target.menuToggle = c_2.a(view, R.id.menu_toggle, "field 'menuToggle'", ImageButton.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        // flash_toggle is wired to the same onViewClicked, which has no case for this id.
        view = c_2.a(source, R.id.flash_toggle, "field 'flashToggle' and method 'onViewClicked'");
        target.flashToggle = c_2.a(view, R.id.flash_toggle, "field 'flashToggle'", ImageButton.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        // The remaining views are bound as fields only. They get no click handlers, so their
        // behavior is set in MainActivity.
        target.flashWipeToggle = c_2.b(source, R.id.flash_wipe_toggle, "field 'flashWipeToggle'", VerticalWiperSwitch.class);
        target.batteryTime = c_2.b(source, R.id.battery_time, "field 'batteryTime'", TextView.class);
        target.flashState = c_2.b(source, R.id.flash_state, "field 'flashState'", TextView.class);
        target.batteryLevel = c_2.b(source, R.id.battery_level, "field 'batteryLevel'", TextView.class);
        target.batteryTemperature = c_2.b(source, R.id.battery_temperature, "field 'batteryTemperature'", TextView.class);
    }

}
