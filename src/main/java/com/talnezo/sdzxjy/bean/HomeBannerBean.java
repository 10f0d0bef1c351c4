package com.talnezo.sdzxjy.bean;

/**
 * One banner of the home page. With action "webview" the params hold the page to open.
 */
public class HomeBannerBean {

    private String url;
    private String action;
    private String params;

    public String getUrl() {
        return url;
    }

    public String getAction() {
        return action;
    }

    public String getParams() {
        return params;
    }
}
