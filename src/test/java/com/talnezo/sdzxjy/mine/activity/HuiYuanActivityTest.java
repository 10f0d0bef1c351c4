/*
 * Walks the membership centre and its purchase flow, opened from the mine tab through
 * openFromMine. PHONE holds silver membership and PHONE2 holds none. In the renew flow the pay
 * page steps the month count and takes a coupon chosen in HuiYuanOrderYouHuiActivity, whose result
 * is handed back with receiveResult. Committing then opens a web pay page, and that page's
 * alipayCallback link finishes the page and makes the centre reload. Other tests cover the
 * one-to-twelve month bounds, a user with no coupons, and how coupon rows render from
 * HuiYuanOrderInfo built from JSON.
 */
package com.talnezo.sdzxjy.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import backend.SchoolServer;

import com.google.gson.Gson;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.HuiYuanOrderInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HuiYuanActivityTest extends MineTestCase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static HuiYuanActivity open(String phone) throws Exception {
        HuiYuanActivity vip = openFromMine(phone, R.id.huiYuanCenter, HuiYuanActivity.class);
        // Prices load asynchronously, and the silver price text is used as the sign that the page
        // has been filled.
        waitFor(() -> !text(vip, R.id.tv_baiPrice).isEmpty());
        return vip;
    }

    @Test
    public void renewWithCouponOpensPayPageWhoseSuccessReloads() throws Exception {
        HuiYuanActivity vip = open(PHONE);
        assertEquals("学员小明", text(vip, R.id.tv_userName));
        assertEquals("白银会员", text(vip, R.id.tv_huiyuanType));
        // The expected expiry is formatted with the device's default time zone, the same way the
        // screen formats it, not written out as a literal.
        assertEquals("有效期： " + new SimpleDateFormat("yyyy-MM-dd").format(new Date(1893456000000L)), text(vip, R.id.tv_timeLength));
        assertEquals("50.00 30.00 10.00", text(vip, R.id.tv_zuanshiPrice) + " " + text(vip, R.id.tv_huangPrice) + " " + text(vip, R.id.tv_baiPrice));
        // Only the tier the user holds offers 续费 (renew); the other tiers offer 开通 (open).
        assertEquals("开通 开通 续费", text(vip, R.id.btn_startZuanshi) + " " + text(vip, R.id.btn_startHuangjin) + " " + text(vip, R.id.btn_startBaiyin));

        click(vip.findViewById(R.id.btn_startBaiyin));
        // started(vip) gives the intent the centre launched, which builds the pay page as the tap
        // would.
        HuiYuanPayActivity pay = Robolectric.buildActivity(HuiYuanPayActivity.class, started(vip)).setup().get();
        assertEquals("续费 白银会员", text(pay, R.id.tv_header_pageName));
        click(pay.findViewById(R.id.btn_jia));
        click(pay.findViewById(R.id.btn_jia));
        // The page starts at one month, so two taps on plus make three months at silver's 10.00,
        // which gives ￥30.0.
        assertEquals("3 ￥30.0", text(pay, R.id.tv_month) + " " + text(pay, R.id.tv_totalPrice));

        click(pay.findViewById(R.id.ll_youhui));
        Intent toCoupons = nextStarted(pay);
        HuiYuanOrderYouHuiActivity coupons = Robolectric.buildActivity(HuiYuanOrderYouHuiActivity.class, toCoupons).setup().get();
        RecyclerView list = rows(coupons);
        // This user has exactly one coupon usable for this order.
        assertEquals(1, list.getChildCount());
        click(list.getChildAt(0));
        assertTrue(coupons.isFinishing());
        shadowOf(pay).receiveResult(toCoupons, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The pay page shows the chosen coupon's ￥10 amount after the result is returned.
        assertEquals("￥10", text(pay, R.id.tv_youhui));

        click(pay.findViewById(R.id.btn_commit));
        HuiYuanAliPayWebActivity web = Robolectric.buildActivity(HuiYuanAliPayWebActivity.class, started(pay)).setup().get();
        assertTrue(pay.isFinishing());
        WebView page = web.findViewById(R.id.webView);
        // The loaded URL, without the base URL, is requested again so the page's payable amount
        // can be read: three months at 10.00 minus the 10 coupon is 20.00.
        assertTrue(server(shadowOf(page).getLastLoadedUrl().substring(SchoolServer.baseUrl().length())).contains("应付金额：￥20.00"));

        ((TextView) vip.findViewById(R.id.tv_userName)).setText("");
        // The page's WebViewClient is given the objc alipayCallback URL as if the page had
        // navigated there; this finishes the web screen.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "objc://alipayCallback?1");
        assertTrue(web.isFinishing());
        waitFor(() -> "学员小明".equals(text(vip, R.id.tv_userName)));
    }

    @Test
    public void monthsStayWithinOneToTwelveAndTotalsFollow() throws Exception {
        HuiYuanActivity vip = open(PHONE);
        click(vip.findViewById(R.id.btn_startHuangjin));
        HuiYuanPayActivity pay = Robolectric.buildActivity(HuiYuanPayActivity.class, started(vip)).setup().get();
        assertEquals("升级 黄金会员", text(pay, R.id.tv_header_pageName));
        // Minus at one month keeps the count at 1, the lower bound, at gold's 30.0 per month.
        click(pay.findViewById(R.id.btn_jian));
        assertEquals("1 ￥30.0 ￥30.0", text(pay, R.id.tv_month) + " " + text(pay, R.id.tv_total) + " " + text(pay, R.id.tv_totalPrice));
        // Twelve taps from one would reach 13, but the count stops at 12; with no coupon, total
        // and payable are both 12 × 30.0.
        for (int i = 0; i < 12; i++) click(pay.findViewById(R.id.btn_jia));
        assertEquals("12 ￥360.0 ￥360.0", text(pay, R.id.tv_month) + " " + text(pay, R.id.tv_total) + " " + text(pay, R.id.tv_totalPrice));
        click(pay.findViewById(R.id.btn_jian));
        assertEquals("11 ￥330.0", text(pay, R.id.tv_month) + " " + text(pay, R.id.tv_totalPrice));
    }

    @Test
    public void withoutMembershipTiersOfferBuyingAndNoCoupons() throws Exception {
        HuiYuanActivity vip = open(PHONE2);
        // Without membership, both the tier text and the expiry text are empty.
        assertEquals("", text(vip, R.id.tv_huiyuanType) + text(vip, R.id.tv_timeLength));
        assertEquals("开通 开通 开通", text(vip, R.id.btn_startZuanshi) + " " + text(vip, R.id.btn_startHuangjin) + " " + text(vip, R.id.btn_startBaiyin));
        click(vip.findViewById(R.id.btn_startZuanshi));
        HuiYuanPayActivity pay = Robolectric.buildActivity(HuiYuanPayActivity.class, started(vip)).setup().get();
        assertEquals("购买 钻石会员", text(pay, R.id.tv_header_pageName));
        click(pay.findViewById(R.id.ll_youhui));
        // With no usable coupons the row only shows a toast and starts nothing, so nextStarted
        // returns null.
        waitFor(() -> "暂无可用优惠券".equals(lastToast()));
        assertNull(nextStarted(pay));
    }

    @Test
    public void couponRowsShowUnitAndTarget() {
        // One discount coupon and one minus coupon: a discount shows its rate with 折 and a minus
        // shows it with ￥. A vip target is shown as it stands, while classroom is rendered as
        // 加入班级.
        HuiYuanOrderInfo info = new Gson().fromJson("{\"availableCoupons\":["
                + "{\"type\":\"discount\",\"rate\":\"9\",\"targetType\":\"vip\",\"deadline\":\"0\"},"
                + "{\"type\":\"minus\",\"rate\":\"5\",\"targetType\":\"classroom\",\"deadline\":\"0\"}]}", HuiYuanOrderInfo.class);
        HuiYuanOrderYouHuiActivity coupons = Robolectric.buildActivity(HuiYuanOrderYouHuiActivity.class,
                new Intent().putExtra("HuiYuanOrderInfo", info)).setup().get();
        RecyclerView list = rows(coupons);
        String[] expected = {"9 折 vip", "5 ￥ 加入班级"};
        for (int row = 0; row < 2; row++) {
            View v = list.getChildAt(row);
            assertEquals(expected[row], ((TextView) v.findViewById(R.id.tv_totalPrice)).getText() + " "
                    + ((TextView) v.findViewById(R.id.tv_price)).getText() + " " + ((TextView) v.findViewById(R.id.tv_title)).getText());
            // Rows in this list hide tv_use; a coupon is chosen by tapping the whole row, as in
            // the renew test.
            assertEquals(View.INVISIBLE, v.findViewById(R.id.tv_use).getVisibility());
        }
    }
}
