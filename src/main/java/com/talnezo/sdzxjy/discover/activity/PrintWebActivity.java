/*
 * Two tabs switch an embedded XWalkView between a per-user page and a fixed list page, and a
 * header icon opens EsptouchDemoActivity. The user account is loaded once in setView, and its id
 * is appended to the first address each time that page loads. No page-finished callback is used.
 * Instead, a delayed task closes the loading dialog after 3000 ms for the first load and after
 * 2200 ms for each tab tap.
 */
package com.talnezo.sdzxjy.discover.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.espressif.iot.esptouch.demo_activity.EsptouchDemoActivity;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;

import org.xwalk.core.XWalkView;

public class PrintWebActivity extends ParentActivity {


    @BindView(R.id.tv_zhuye)
    TextView tvZhuye;
    @BindView(R.id.webView)
    XWalkView webView;
    @BindView(R.id.tv_moxingku)
    TextView tvMoxingku;

    /**
     * The user id is concatenated directly after this string, so an id of 42 yields this address
     * with "42" appended.
     */
    private String webViewUrl1 = "http://cloud.edu-app.example/cloud/app/demo?uid=3DPEdu";
    private String webViewUrl2 = "http://cloud.edu-app.example/cloud/app/list/latest";
    /**
     * Set in setView and read again on every tap of the first tab, so the click handlers rely on
     * setView having run.
     */
    private User user;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_webprint);
    }

    @Override
    protected void setView() {

        user = AccountData.loadAccount(mContext);

        et_search.setVisibility(View.INVISIBLE);
        tv_pageName.setVisibility(View.INVISIBLE);
        img_rightImg1.setVisibility(View.INVISIBLE);
        img_rightImg2.setVisibility(View.VISIBLE);
        img_rightImg2.setImageResource(R.mipmap.settingwifi);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.load(webViewUrl1 + user.user.getId(), null);
        // A Handler created here posts to the UI thread's looper, so the dialog closes after 3 s
        // whether or not the page has finished loading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelDialog();
            }
        }, 3000);

    }


    @OnClick(R.id.img_header_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.img_header_rightImg2, R.id.tv_moxingku, R.id.tv_zhuye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_header_rightImg2:
                startActivity(new Intent(this, EsptouchDemoActivity.class));
                break;

            // The chosen tab turns white and the other turns grey before the reload, so the colors
            // always mark the page last requested.
            case R.id.tv_zhuye:
                tvZhuye.setTextColor(Color.WHITE);
                tvMoxingku.setTextColor(getResources().getColor(R.color.color_d4d4d4));
                webView.load(webViewUrl1 + user.user.getId(), null);
                // The dialog is shown again because the initial timer has already dismissed the
                // first one.
                showDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelDialog();
                    }
                }, 2200);
                break;

            case R.id.tv_moxingku:
                tvMoxingku.setTextColor(Color.WHITE);
                tvZhuye.setTextColor(getResources().getColor(R.color.color_d4d4d4));
                webView.load(webViewUrl2, null);
                showDialog();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelDialog();
                    }
                }, 2200);
                break;
        }
    }

}
