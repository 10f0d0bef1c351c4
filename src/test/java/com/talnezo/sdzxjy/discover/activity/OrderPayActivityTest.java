/*
 * Checks coupons on the order screen of a priced course. The coupon list is opened for a result,
 * and the chosen coupon's code is shown and sent with the order. An order whose coupon covers the
 * whole price joins without a pay page. chooseCoupon plays the result round trip by hand: it takes
 * the pending request, opens the coupon screen from its intent, taps a row and hands that screen's
 * result back to the order.
 */
package com.talnezo.sdzxjy.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.OrderPayBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

public class OrderPayActivityTest extends CourseTestCase {

    /** The order screen of a priced course, reached from its detail's join button. */
    OrderPayActivity order(CourseDetailActivity detail) {
        click(detail.findViewById(R.id.btn_joinCourse));
        return open(OrderPayActivity.class, started(detail));
    }

    /** Opens the order's coupons from its coupon row, taps the one with the given rate; gives the rows' titles. */
    List<String> chooseCoupon(OrderPayActivity order, String rate) {
        click(order.findViewById(R.id.tv_youhui));
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        // The coupon screen must be started for a result with request code 1000.
        assertEquals(1000, request.requestCode);
        nextStarted(order); // the same start, also listed among the plain ones
        OrderYouHuiActivity coupons = open(OrderYouHuiActivity.class, request.intent);
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        waitFor(() -> !rows(list, R.id.tv_totalPrice).isEmpty());
        List<String> titles = rows(list, R.id.tv_title);
        // The rate's index among rows with a tv_totalPrice view is used as the child index, which
        // holds only while every laid out child has that view.
        click(list.getChildAt(rows(list, R.id.tv_totalPrice).indexOf(rate)));
        assertTrue(coupons.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        // Robolectric does not deliver the result itself; receiveResult passes the coupon screen's
        // code and intent to the order's onActivityResult.
        shadowOf(order).receiveResult(request.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        return titles;
    }

    @Test
    public void theTappedCouponGoesOutWithTheOrder() throws Exception {
        login(PHONE);
        OrderPayActivity order = order(detail("4"));
        assertEquals(Arrays.asList("所有类型消费", "购买课程"), chooseCoupon(order, "8"));
        // After the result, the coupon row shows the chosen coupon's code.
        assertEquals("C4OFF", text(order, R.id.tv_youhui));
        click(order.findViewById(R.id.btn_commit));
        // The pay page's HTML travels in the OrderPayBean extra, and its total is 199.00 × 0.8 =
        // 159.20.
        OrderPayBean pay = (OrderPayBean) started(order).getSerializableExtra("OrderPayBean");
        // 8折 of 199.00
        assertTrue(pay.getPaymentHtml(), pay.getPaymentHtml().contains("￥159.20"));
    }

    @Test
    public void anOrderPaidInFullByItsCouponSkipsThePayPageAndJoins() throws Exception {
        // With the coupon rated 59 chosen for PHONE2's course 6, committing starts no pay page.
        // The order finishes and the course is joined.
        login(PHONE2);
        CourseDetailActivity detail = detail("6");
        OrderPayActivity order = order(detail);
        chooseCoupon(order, "59");
        click(order.findViewById(R.id.btn_commit));
        waitFor(order::isFinishing);
        assertNull(nextStarted(order));
        assertEquals("已加入", text(detail, R.id.btn_joinCourse));
        // A freshly opened detail shows the join was stored on the server, not only shown on the
        // screen that made it.
        assertEquals("已加入", text(detail("6"), R.id.btn_joinCourse));
    }
}
