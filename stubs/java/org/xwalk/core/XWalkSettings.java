// Stand-in for org.xwalk.core (Crosswalk, not served by any registry): the settings of the
// XWalkView stand-in, handed on to its WebView's settings.
package org.xwalk.core;

import android.webkit.WebSettings;

public class XWalkSettings {
    private final WebSettings webSettings;

    XWalkSettings(WebSettings webSettings) {
        this.webSettings = webSettings;
    }

    public void setJavaScriptEnabled(boolean flag) {
        webSettings.setJavaScriptEnabled(flag);
    }
}
