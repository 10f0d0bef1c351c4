/*
 * Settings screen that links to message-notification settings and the about page, and carries out
 * logout. setView hides the header extras and hooks up the switch, and onViewClicked dispatches
 * every bound tap by view id. Logout clears the saved account, posts a LoginOutEvent, logs out of
 * HX, deletes the stored HXConst rows and closes the screen.
 */
package com.talnezo.sdzxjy.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.App;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.eventbean.LoginOutEvent;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.utils.EMUtil;
import com.talnezo.sdzxjy.utils.EventManager;

public class SettingActivity extends ParentActivity implements CompoundButton.OnCheckedChangeListener{

    @BindView(R.id.rl_newMsg)
    RelativeLayout rlNewMsg;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rl_cache)
    RelativeLayout rlCache;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.switchLayout)
    Switch switchLayout;
    @BindView(R.id.btn_logout)
    Button btnLogout;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void setView() {
        cancelDialog();
        tv_pageName.setText("设置");
        et_search.setVisibility(View.INVISIBLE);
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        tv_rightName.setVisibility(View.GONE);
        // The listener's onCheckedChanged body is empty, so a toggle changes only the switch
        // itself.
        switchLayout.setOnCheckedChangeListener(this);
    }
    /**
     * rl_video is bound but not in this list, so taps on it are not handled here.
     */
    @OnClick({R.id.img_header_back, R.id.rl_about, R.id.rl_cache, R.id.rl_newMsg, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_header_back:
                finish();
                break;
            case R.id.rl_newMsg:
                startActivity(new Intent(mContext, MsgNotifySettingActivity.class));
                break;
            case R.id.rl_cache:
                break;
            case R.id.rl_about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.btn_logout:
                // Local account data is cleared first; then the event, with its loginOut flag set
                // to true, tells subscribers the user has logged out.
                AccountData.loginOut(mContext);
                LoginOutEvent loginOutEvent = new LoginOutEvent();
                loginOutEvent.setLoginOut(true);
                EventManager.post(loginOutEvent);
                // Next the HX session ends and every HXConst row in the local database is deleted,
                // so the next sign-in starts without them.
                EMUtil.logoutHX();
                App.getInstance().getDaoSession().getHXConstDao().deleteAll();
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
