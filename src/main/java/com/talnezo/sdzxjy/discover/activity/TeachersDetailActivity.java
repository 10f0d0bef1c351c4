/*
 * Shows a teacher's profile from two sources. The header, avatar, name and title come from a
 * serialized bean passed in the intent. The "about" HTML is fetched by the bean's id and rendered
 * as inline data in a WebView with scripts and file access turned off. setContentLayout must read
 * the bean before setView and loadData use it.
 */
package com.talnezo.sdzxjy.discover.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.CourseTeacherBean;
import com.talnezo.sdzxjy.bean.UserInfoBean;
import com.talnezo.sdzxjy.httpapi.HttpRequest;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeachersDetailActivity extends ParentActivity {
    @BindView(R.id.img_userIcon)
    ImageView imgUserIcon;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userType)
    TextView tvUserType;
    @BindView(R.id.webView)
    WebView webView;
    private CourseTeacherBean courseTeacherBean;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_teachers_detail);
        // Precondition for setView and loadData, which read the bean's fields without a null
        // check.
        courseTeacherBean = (CourseTeacherBean) getIntent().getSerializableExtra("CourseTeacherBean");
    }

    @Override
    protected void setView() {
        et_search.setVisibility(View.INVISIBLE);
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);
        tv_rightName.setVisibility(View.GONE);
        tv_pageName.setText(courseTeacherBean.getNickname());
        ImageLoadUtils.loadCircularImageView(mContext, courseTeacherBean.getLargeAvatar(), imgUserIcon);
        tvUserName.setText(courseTeacherBean.getNickname());
        tvUserType.setText(courseTeacherBean.getTitle());
        loadData();
    }

    private void loadData() {
        HttpRequest.getInstance().getUserInfo(courseTeacherBean.getId()).enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                cancelDialog();
                // Only a body that carries an about text is rendered; otherwise the WebView stays
                // blank, and the dialog is dismissed either way.
                if (response != null && response.body() != null && response.body().getAbout() != null) {
                    setWebview(response.body().getAbout());
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable throwable) {
                cancelDialog();
            }
        });
    }

    private void setWebview(String about) {
        // The settings are applied before the load below, so they govern how this HTML is
        // rendered.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        // With a null base URL the HTML is loaded as standalone data without a page address of its
        // own; the string is declared as utf-8 HTML.
        webView.loadDataWithBaseURL(null, about, "text/html", "utf-8", null);
    }


    @OnClick(R.id.img_header_back)
    public void onViewClicked() {
        finish();
    }
}
