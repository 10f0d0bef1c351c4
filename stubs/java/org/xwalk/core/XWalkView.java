// Stand-in for org.xwalk.core (Crosswalk, not served by any registry): the page is shown by an
// android.webkit.WebView filling this view. Only the members PrintWebActivity calls.
package org.xwalk.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class XWalkView extends FrameLayout {
    private final WebView webView;

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        // Links open inside the view, as in Crosswalk, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public XWalkSettings getSettings() {
        return new XWalkSettings(webView.getSettings());
    }

    /**
     * Loads url. The app always passes null content.
     */
    public void load(String url, String content) {
        webView.loadUrl(url);
    }
}
