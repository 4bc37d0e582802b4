/*
 * Shows a single switch bound to a stored boolean preference and writes each change straight back;
 * the toolbar's back arrow just closes the screen.
 */
package com.nordaro.tcfeiren.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;

/**
 * Listening setting: "stop_broadcast" true keeps DialogActivity from reading new orders aloud.
 */
public class ListeningSettingActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sw_stop_broadcast)
    Switch swStopBroadcast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listening_setting);
        // Must run after setContentView and before any use of toolbar or swStopBroadcast; until
        // then both fields are null.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The stored value is applied before the listener is attached, so showing the saved state
        // does not fire onCheckedChanged and rewrite the same value.
        swStopBroadcast.setChecked(SharePreferenceUtils.getBoolean("stop_broadcast"));
        swStopBroadcast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreferenceUtils.put("stop_broadcast", isChecked);
            }
        });
    }
}
