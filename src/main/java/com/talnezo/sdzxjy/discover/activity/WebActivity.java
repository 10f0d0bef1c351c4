/*
 * Loads a caller-supplied URL in a WebView with caching off and JavaScript on, titled with a
 * caller-supplied name. Both extras are read in setContentLayout, before setView uses them. A
 * fixed 3000 ms timer closes the loading dialog, not page progress.
 */
package com.talnezo.sdzxjy.discover.activity;

import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity;

public class WebActivity extends ParentActivity {
    @BindView(R.id.webView)
    WebView webView;
    private String webViewName = "";
    private String webViewUrl;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_web);
        webViewUrl = getIntent().getStringExtra("webViewUrl");
        webViewName = getIntent().getStringExtra("webViewName");
    }

    @Override
    protected void setView() {
        et_search.setVisibility(View.INVISIBLE);
        tv_pageName.setText(webViewName);
        img_rightImg1.setVisibility(View.INVISIBLE);
        img_rightImg2.setVisibility(View.INVISIBLE);
        //屏蔽缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(webViewUrl);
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
}
