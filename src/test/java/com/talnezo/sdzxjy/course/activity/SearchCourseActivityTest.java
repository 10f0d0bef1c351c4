/*
 * Checks course search from the home screen: a query lists matching courses that open a course,
 * results come in pages of ten, and a pull-down or a new search starts over. search() types the
 * query, taps the header button and waits for the loading dialog to close. Paging and refresh use
 * CourseTypeActivityTest's helpers.
 */
package com.talnezo.sdzxjy.course.activity;

import static com.talnezo.sdzxjy.course.activity.CourseTypeActivityTest.pullToRefresh;
import static com.talnezo.sdzxjy.course.activity.CourseTypeActivityTest.scrollToEndUntil;
import static com.talnezo.sdzxjy.course.activity.CourseTypeActivityTest.shown;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.talnezo.sdzxjy.AppTestCase;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.MainActivity;
import com.talnezo.sdzxjy.discover.activity.CourseDetailActivity;

import backend.SchoolServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

public class SearchCourseActivityTest extends AppTestCase {

    /** The search screen as the home screen's search icon opens it. */
    private static SearchCourseActivity open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.findViewById(R.id.img_header_rightImg1));
        return Robolectric.buildActivity(SearchCourseActivity.class, nextStarted(home)).setup().get();
    }

    /** Types text into the header box, taps "搜索" and waits until the loading dialog closes. */
    private static RecyclerView search(SearchCourseActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_header_search)).setText(text);
        TextView button = activity.findViewById(R.id.tv_header_rightName);
        // The header's right-hand text serves as the search button.
        assertEquals("搜索", button.getText().toString());
        click(button);
        // For this wait, the click must have shown a loading dialog;
        // ShadowDialog.getLatestDialog() returns the most recent one.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void searchListsTheMatchingCoursesAndOpensOne() {
        SearchCourseActivity activity = open();
        RecyclerView list = search(activity, "Python");
        assertEquals(Arrays.asList("Python编程基础", "Python数据分析基础", "Python网络爬虫实战"), shown(list, R.id.tv_courseName));
        click(list.getChildAt(1));
        Intent detail = nextStarted(activity);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extra carries the course id as a string, here 8 for the second Python result.
        assertEquals("8", detail.getStringExtra("courseBean"));
    }

    @Test
    public void resultsPageByTensAndRefreshOrANewSearchStartsOver() throws Exception {
        SearchCourseActivity activity = open();
        // An empty query lists all courses.
        RecyclerView list = search(activity, "");
        assertEquals("3D建模基础入门", shown(list, R.id.tv_courseName).get(0));
        scrollToEndUntil(activity, 14);
        list.scrollToPosition(0);
        idle();
        pullToRefresh(activity);
        // The 11 items are ten courses plus the footer row, as after a first page; there are 14
        // courses in all.
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        scrollToEndUntil(activity, 14);
        // A new search drops the shown rows at once, before its reply (held back here) comes.
        ((EditText) activity.findViewById(R.id.et_header_search)).setText("java");
        synchronized (SchoolServer.class) {
            click(activity.findViewById(R.id.tv_header_rightName));
            assertEquals(0, list.getChildCount());
        }
        // The lowercase query matches both Java courses, and those two rows end the list.
        scrollToEndUntil(activity, 2);
        assertEquals(Arrays.asList("Java编程基础", "Java Web开发基础"), shown(list, R.id.tv_courseName));
        search(activity, "量子");
        // A query that matches nothing leaves no rows.
        assertEquals(Collections.emptyList(), shown(list, R.id.tv_courseName));
    }
}
