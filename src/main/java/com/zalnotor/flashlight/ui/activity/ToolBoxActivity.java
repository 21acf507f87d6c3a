/*
 * Shows a menu of tool tiles and opens the matching tool screen for the tile that is tapped; the
 * back button closes the menu.
 */
package com.zalnotor.flashlight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.shiufenifn.fhuj.R;

import app.ui.listener.BaseActivity;

public class ToolBoxActivity extends BaseActivity {

    //返回按钮
    public ImageButton titleBack;
    //标题栏
    public TextView titleText;

    public FrameLayout screenCheckParent;
    public FrameLayout policeLightParent;
    public FrameLayout sosParent;
    public FrameLayout morseKeyParent;
    public FrameLayout levelParent;
    public FrameLayout compassParent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_box);
        ButterKnife.bind(this);

        // Only the title text is set here; every tile is handled through the click listeners that
        // the binding installs.
        titleText.setText(getResources().getString(R.string.app_box));

    }

    /**
     * Each tile's id picks a target activity, and the single startActivity call after the switch
     * launches it. The back case and the default case return early, so only a matched tile reaches
     * the launch and intent is always assigned there. The Morse key tile is matched through the id
     * moss_secret_parent.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                return;
            case R.id.screen_check_parent:
                intent = new Intent(this, ScreenCheckActivity.class);
                break;
            case R.id.police_light_parent:
                intent = new Intent(this, PoliceLightActivity.class);
                break;
            case R.id.sos_parent:
                intent = new Intent(this, SosActivity.class);
                break;
            case R.id.moss_secret_parent:
                intent = new Intent(this, MorseKeyActivity.class);
                break;
            case R.id.level_parent:
                intent = new Intent(this, LevelActivity.class);
                break;

            case R.id.compass_parent:
                intent = new Intent(this, CompassActivity.class);
                break;

            default:
                return;
        }
        startActivity(intent);
    }
}
