/*
 * Shows the about page with two actions. The web row opens WebActivity with a fixed URL in the
 * "webViewUrl" extra. The phone row places a call through AboutActivityPermissionsDispatcher,
 * which either runs startCall at once when CALL_PHONE is already held, or requests it and runs
 * startCall from onRequestPermissionsResult once it is granted.
 */
package com.talnezo.sdzxjy.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.discover.activity.WebActivity;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class AboutActivity extends ParentActivity {


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void setView() {
        cancelDialog();
        tv_pageName.setText("关于我们");
        // The search box is INVISIBLE, so it keeps its space in the header, while the right-side
        // image and text views are GONE.
        et_search.setVisibility(View.INVISIBLE);
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        tv_rightName.setVisibility(View.GONE);
    }


    @SuppressLint("MissingPermission")
    @OnClick({R.id.img_header_back, R.id.ll_web, R.id.ll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_header_back:
                finish();
                break;
            case R.id.ll_web:
                startActivity(new Intent(this, WebActivity.class).putExtra("webViewUrl", "http://www.company.example"));
                break;
            case R.id.ll_phone:
                // Goes through the dispatcher rather than calling startCall, so the CALL_PHONE
                // check comes first; without a grant no call is made.
                AboutActivityPermissionsDispatcher.startCallWithCheck(this);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so that a granted request can finish the pending call.
        AboutActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @SuppressLint("MissingPermission")
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void startCall() {
        // ACTION_CALL dials straight away without showing the dialer, which is why CALL_PHONE is
        // required.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + "400-000-0000");
        intent.setData(data);
        startActivity(intent);
    }
}
