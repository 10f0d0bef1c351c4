/*
 * Shows a payment page whose HTML arrives in the launching intent, and watches the page's
 * navigations. One fixed callback URL posts a successful PayResultEvent and closes the screen. A
 * URL on the school site closes the screen without an event, and any other URL is loaded in the
 * same view.
 */
package com.talnezo.sdzxjy.discover.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.bean.OrderPayBean;
import com.talnezo.sdzxjy.bean.eventbean.PayResultEvent;
import com.talnezo.sdzxjy.utils.EventManager;
import com.talnezo.sdzxjy.utils.LogUtil;

public class AliPayWebActivity extends ParentActivity {

    @BindView(R.id.webView)
    WebView webView;
    private OrderPayBean payBean;
    private String paymentHtml;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ali_pay_web);
        // The extra has to be present: without it payBean is null and the next line throws.
        payBean = (OrderPayBean) getIntent().getSerializableExtra("OrderPayBean");
        paymentHtml = payBean.getPaymentHtml();
    }

    @Override
    protected void setView() {
        cancelDialog();
        webView.loadDataWithBaseURL(null, paymentHtml, "text/html", "utf-8", null);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient() {
            //重写WebViewClient的shouldOverrideUrlLoading方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e("页面跳转事件：" + url);

                // Only this exact string counts as success; any other URL posts no event.
                if ("objc://alipayCallback?1".equals(url)) {
                    PayResultEvent payEvent = new PayResultEvent();
                    payEvent.setSuccess(true);
                    EventManager.post(payEvent);

                    finish();
                    return true;
                } else if (url.contains("http://school.example/")) {
                    finish();
                    return true;
                }

                //在本webview上加载新链接
                view.loadUrl(url);
                // Returning true after loadUrl keeps every other navigation inside this view
                // rather than handing it to another app.
                return true;
            }
        });
    }

    /**
     * Back presses are ignored; the URL branches above call finish.
     */
    @Override
    public void onBackPressed() {
        //防止点击退出
    }
}
