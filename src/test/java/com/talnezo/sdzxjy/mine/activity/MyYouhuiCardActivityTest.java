/*
 * Checks the user's coupon list from the mine tab. PHONE has two coupons: ￥10 off any purchase and
 * 8 折 off course purchases. The `row` helper joins each row's visible texts so that one assertion
 * checks a whole row. Tapping use on the general coupon opens the all-courses list, while the
 * course-bound coupon opens that course's detail.
 */
package com.talnezo.sdzxjy.mine.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.course.activity.CourseTypeActivity;
import com.talnezo.sdzxjy.discover.activity.CourseDetailActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyYouhuiCardActivityTest extends MineTestCase {

    /**
     * Joins the amount, unit, target and expiry texts of one row, separated by spaces and trimmed
     * at the end.
     */
    private static String row(RecyclerView list, int row) {
        View v = list.getChildAt(row);
        StringBuilder out = new StringBuilder();
        for (int id : new int[]{R.id.tv_totalPrice, R.id.tv_price, R.id.tv_title, R.id.tv_timeLength}) {
            out.append(((TextView) v.findViewById(id)).getText()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void couponsListAndUseOpensAllCoursesOrTheCourse() throws Exception {
        MyYouhuiCardActivity cards = openFromMine(PHONE, R.id.mycard, MyYouhuiCardActivity.class);
        waitFor(() -> rows(cards).getChildCount() == 2);
        // The expected expiry uses the device's default time zone, the same way the screen formats
        // it.
        String until = "有效期：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(1893456000000L));
        assertEquals("10 ￥ 所有类型消费 " + until, row(rows(cards), 0));
        assertEquals("8 折 购买课程 " + until, row(rows(cards), 1));

        click(rows(cards).getChildAt(0).findViewById(R.id.tv_use));
        Intent all = nextStarted(cards);
        assertEquals(CourseTypeActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("所有课程", all.getStringExtra("pageName"));
        click(rows(cards).getChildAt(1).findViewById(R.id.tv_use));
        Intent course = nextStarted(cards);
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // The course-bound coupon opens the detail of course 4, passed as a string under
        // courseBean.
        assertEquals("4", course.getStringExtra("courseBean"));
    }
}
