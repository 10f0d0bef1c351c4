/*
 * Notification settings screen with sound and shake switches. Both report their changes to this
 * activity's onCheckedChanged, and the header back button closes the screen.
 */
package com.talnezo.sdzxjy.mine.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity;

public class MsgNotifySettingActivity extends ParentActivity implements CompoundButton.OnCheckedChangeListener{

    @BindView(R.id.sound_switch)
    Switch soundSwitch;
    @BindView(R.id.shake_switch)
    Switch shakeSwitch;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_msg_notify_setting);
    }

    @Override
    protected void setView() {
        cancelDialog();
        tv_pageName.setText("消息提醒");
        et_search.setVisibility(View.INVISIBLE);
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        tv_rightName.setVisibility(View.GONE);
        // One listener serves both switches, so onCheckedChanged must tell them apart by
        // buttonView.
        soundSwitch.setOnCheckedChangeListener(this);
        shakeSwitch.setOnCheckedChangeListener(this);

    }

    @OnClick(R.id.img_header_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
