/*
 * Cache page whose header shows only the title and a back button that closes it; the search box,
 * right-side images and right-side text are all set to GONE.
 */
package com.talnezo.sdzxjy.mine.activity;

import android.view.View;

import butterknife.OnClick;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity;

public class CacheActivity extends ParentActivity {


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_cache);
    }

    @Override
    protected void setView() {
        cancelDialog();
        tv_pageName.setText("缓存");
        et_search.setVisibility(View.GONE);
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        tv_rightName.setVisibility(View.GONE);
    }


    @OnClick(R.id.img_header_back)
    public void onViewClicked() {
        finish();
    }
}
