/*
 * Renders an announcement or article passed in the intent as a local HTML page in a WebView.
 * setContentLayout reads the title, creation time and body extras, then fills them into a fixed
 * template along with an image width computed from the screen. setView then configures and loads
 * the WebView. The loading dialog is closed after a fixed three-second delay, not when the page
 * finishes loading.
 */
package com.talnezo.sdzxjy.chat.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.utils.LogUtil;
import com.talnezo.sdzxjy.utils.SystemUtil;

//展示公告/资讯详情
public class WebArticlesActivity extends ParentActivity {

    @BindView(R.id.webView)
    WebView webView;

    /**
     * The Chinese placeholder texts and the brace token in this template are replaced in
     * setContentLayout, so each must stay written exactly as replace looks for it.
     */
    private String html = "<html><head><meta name=\"viewport\" content=\"initial-scale=1.0, user-scalable=no\"></meta>" +
            "<style> img{width:{屏幕宽度-30}px !important;} body{padding-left:10px;padding-top:5px;padding-right:10px;padding-bottom:20px;}" +
            "</style></head><body><h3>资讯标题</h3><p style=\"color:#999999;font-size:14px\">发布日期</p>资讯内容</body></html>";
    private String body;
    private String title;
    private String createdTime;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_web);

        body = getIntent().getStringExtra("body");
        title = getIntent().getStringExtra("title");
        createdTime = getIntent().getStringExtra("createdTime");

        // Image width is the screen width less 45dp, in CSS pixels (dp). For example, widthPixels
        // 1080 and density 3.0 give (1080 - 135) / 3 = 315px.
        DisplayMetrics dm = SystemUtil.getDisplayMetrics(this);
        float screenWidth = dm.widthPixels;
        float density = dm.density;
        // Logs the same width value that is written into the template.
        LogUtil.e("" + (screenWidth - 45 * density) / density);

        //动态对html对应的content进行填数据
        html = html.replace("{屏幕宽度-30}", "" + (screenWidth - (45 * density)) / density)
                .replace("资讯标题", TextUtils.htmlEncode(title))
                .replace("发布日期", TextUtils.htmlEncode(createdTime))
                .replace("资讯内容", body);
    }

    @Override
    protected void setView() {
        et_search.setVisibility(View.INVISIBLE);
        tv_pageName.setText("资讯");
        img_rightImg1.setVisibility(View.INVISIBLE);
        img_rightImg2.setVisibility(View.INVISIBLE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // 设置默认认WebViewClient，使得链接在当前的 WebView 中跳转，否则系统就会自动打开 Web 浏览器。
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        // MIME type 资源类型
        webView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);

        // The delay is fixed at 3000 ms and does not depend on page load. The Handler posts to the
        // looper of the thread running setView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelDialog();
            }
        }, 3000);
    }

    @OnClick(R.id.img_backImg)
    public void onViewClicked() {
        finish();
    }
}
