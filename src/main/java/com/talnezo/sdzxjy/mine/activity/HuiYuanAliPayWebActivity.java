/*
 * Shows the payment page in a WebView and watches its navigations. An exact callback URL posts a
 * successful HuiYuanPayResult and closes the screen, and any URL that contains the site address
 * closes it without a result.
 */
package com.talnezo.sdzxjy.mine.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.eventbean.HuiYuanPayResult;
import com.talnezo.sdzxjy.utils.EventManager;
import com.talnezo.sdzxjy.utils.LogUtil;

public class HuiYuanAliPayWebActivity extends ParentActivity {

    @BindView(R.id.webView)
    WebView webView;

    private String paymentHtml;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ali_pay_web);
        // The extra is read here and later passed to loadUrl, so it must hold a URL rather than
        // markup.
        paymentHtml = getIntent().getStringExtra("paymentHtml");
    }


    @Override
    protected void setView() {
        cancelDialog();
        webView.loadUrl(paymentHtml);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //根据协议的参数，判断是否是所需要的url
                LogUtil.e("页面跳转事件：" + url);
                if ("objc://alipayCallback?1".equals(url)) {

                    HuiYuanPayResult result = new HuiYuanPayResult();
                    result.setSuccess(true);
                    EventManager.post(result);
                    finish();
                } else if (url.contains("http://www.school-site.example/")) {
                    finish();
                }
                view.loadUrl(url);

                // Returning true tells the WebView that the app handled the navigation. The
                // explicit loadUrl above is what actually loads the page.
                return true;
            }

        });
    }


    /**
     * With an empty body the back key does nothing, so the screen closes only through the URL
     * checks above.
     */
    @Override
    public void onBackPressed() {

    }
}
