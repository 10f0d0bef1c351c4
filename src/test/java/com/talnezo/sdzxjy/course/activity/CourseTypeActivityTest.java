package com.talnezo.sdzxjy.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talnezo.sdzxjy.AppTestCase;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.MainActivity;
import com.talnezo.sdzxjy.discover.activity.CourseDetailActivity;

import backend.SchoolServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseTypeActivityTest extends AppTestCase {

    /** The text of the view id in each row laid out, in order (the footer row has none). */
    static List<String> shown(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Keeps scrolling to the last row, as a user reading on does, until the list holds rows rows
     * and no footer, and refresh is on again (nothing is loading).
     */
    static void scrollToEndUntil(Activity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == rows && swipe.isEnabled();
        });
    }

    /** What a pull-down ends in: the layout's refresh listener is called. */
    static void pullToRefresh(Activity activity) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeRefreshLayout))).onRefresh();
    }

    @Test
    public void aGroupTitleListsItsCategoryAndOpensACourse() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((TextView) home.findViewById(R.id.tv_basiccourse1)).length() > 0);
        click(home.findViewById(R.id.tv_basiccourse1));
        CourseTypeActivity activity = Robolectric.buildActivity(CourseTypeActivity.class, nextStarted(home)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("3D打印", ((TextView) activity.findViewById(R.id.tv_header_pageName)).getText().toString());
        assertEquals(Arrays.asList("3D建模基础入门", "SolidWorks零件建模基础", "3D打印机操作基础"),
                shown(list, R.id.tv_courseName).subList(0, 3));
        assertEquals(Arrays.asList("免费", "99.00 元", "免费"), shown(list, R.id.tv_coursePrice).subList(0, 3));
        click(list.getChildAt(1));
        Intent detail = nextStarted(activity);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("courseBean"));
    }

    @Test
    public void allCoursesLoadMoreByTensAndRefreshStartsOver() throws Exception {
        // As the coupon screen opens it for an "all" coupon.
        Intent all = new Intent().putExtra("pageName", "所有课程").putExtra("typeId", "0");
        CourseTypeActivity activity = Robolectric.buildActivity(CourseTypeActivity.class, all).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        scrollToEndUntil(activity, 14);
        List<String> names = shown(list, R.id.tv_courseName);
        assertEquals("留学申请指导", names.get(names.size() - 1));
        // A pull-down starts at the top of the list.
        list.scrollToPosition(0);
        idle();
        pullToRefresh(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("Python编程基础", shown(list, R.id.tv_courseName).get(0));
    }

    @Test
    public void anErrorReplyEndsTheLoadingWithAMessage() throws Exception {
        // The back end answers the course list with 404, so the reply has no body.
        SchoolServer.failPath = "/api/course_sets";
        Robolectric.buildActivity(CourseTypeActivity.class, new Intent().putExtra("typeId", "0")).setup();
        waitFor(() -> "加载数据失败".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
