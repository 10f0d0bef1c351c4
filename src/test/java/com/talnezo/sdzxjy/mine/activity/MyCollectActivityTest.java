/*
 * Covers the favourites list opened from the mine tab. Favourites are changed by calling the API
 * directly through `server` with the user's token, and the tests then refresh or page to see the
 * change. The first test lists, refreshes, opens a course and removes a favourite. The second
 * checks paging in steps of twenty, the end of load-more, and re-requesting a page that failed
 * while SchoolServer was stopped. Paging progress is read from the screen's private offset field
 * through ReflectionHelpers.
 */
package com.talnezo.sdzxjy.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.discover.activity.CourseDetailActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class MyCollectActivityTest extends MineTestCase {

    @Test
    public void listRefreshOpenAndRemove() throws Exception {
        MyCollectActivity collect = openFromMine(PHONE, R.id.tv_shoucang, MyCollectActivity.class);
        // The first page arrives asynchronously, so the rows are only read once the adapter has
        // items.
        waitFor(() -> rows(collect).getAdapter().getItemCount() > 0);
        RecyclerView list = rows(collect);
        assertEquals("SolidWorks零件建模基础", title(list, 0));
        assertEquals("210 人参与", ((TextView) list.getChildAt(0).findViewById(R.id.tv_courseJoins)).getText().toString());

        // The list's end asked for the next page: let it answer before the user pulls to refresh.
        SwipeRefreshLayout swipe = collect.findViewById(R.id.swipeRefreshLayout);
        idle();
        waitFor(swipe::isEnabled);
        // Favouriting course 4 straight through the API puts it on the server, and the refresh
        // below must then show it as the second row.
        server("mapi_v2/Course/favoriteCourse?courseId=4");
        collect.onRefresh();
        waitFor(() -> rows(collect).getChildCount() >= 2 && "工业产品建模基础进阶".equals(title(rows(collect), 1)));

        click(rows(collect).getChildAt(1));
        Intent detail = nextStarted(collect);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the course id as a string under courseBean.
        assertEquals("4", detail.getStringExtra("courseBean"));

        click(rows(collect).getChildAt(0).findViewById(R.id.tv_courseOption));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView remove = dialog.findViewById(R.id.tv_photos);
        assertEquals("取消收藏", remove.getText().toString());
        click(remove);
        assertFalse(dialog.isShowing());
        // The removed row leaves the list at once, while the server's favourites are polled until
        // the removal reaches them.
        assertEquals("工业产品建模基础进阶", title(rows(collect), 0));
        waitFor(() -> !server("api/me/favorite_course_sets").contains("SolidWorks"));
        assertTrue(server("api/me/favorite_course_sets").contains("工业产品建模基础进阶"));
    }

    @Test
    public void pagesOfTwentyShowEveryFavouriteOnce() throws Exception {
        login(PHONE);
        // Courses 1 to 14 are favourited before the screen opens, so they all fit in one page of
        // twenty.
        for (int id = 1; id <= 14; id++) server("mapi_v2/Course/favoriteCourse?courseId=" + id);
        MyCollectActivity collect = openFromMine(PHONE, R.id.tv_shoucang, MyCollectActivity.class);
        waitFor(() -> rows(collect).getAdapter().getItemCount() > 1);
        SwipeRefreshLayout swipe = collect.findViewById(R.id.swipeRefreshLayout);
        // Asking for more after the first page fetches the second page, which comes back empty.
        collect.onLoadMoreRequested();
        waitFor(swipe::isEnabled);
        Set<String> titles = new HashSet<>();
        for (int row = 0; row < 14; row++) titles.add(title(rows(collect), row));
        assertEquals(14, titles.size());
        // The adapter counts one item beyond the 14 distinct course rows.
        assertEquals(15, rows(collect).getAdapter().getItemCount());
        // The empty page after the last one ended load-more: the list's end asks for no more.
        rows(collect).getAdapter().notifyDataSetChanged();
        rows(collect);
        idle();
        // Offset 40 means two pages of twenty have been requested, and laying out the end again
        // did not raise it any further.
        assertEquals(40, (int) ReflectionHelpers.getField(collect, "offset"));

        // After a refresh the list's end asks for the next page while the network is down.
        swipe.setRefreshing(true);
        collect.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        offline(() -> {
            rows(collect);
            idle();
            waitFor(swipe::isEnabled);
            // Inside the offline step, the failed page request leaves offset at 0, and the refresh
            // that follows ends with the failure toast.
            assertEquals(0, (int) ReflectionHelpers.getField(collect, "offset"));
            swipe.setRefreshing(true);
            collect.onRefresh();
            waitFor(() -> !swipe.isRefreshing());
        });
        assertEquals("加载数据失败", lastToast());
        // Back online, the next time the list's end is shown it asks for that page again.
        rows(collect).getAdapter().notifyDataSetChanged();
        rows(collect);
        idle();
        // Once the server is back, laying out the list's end again re-requests the page, and
        // offset reaches 20.
        waitFor(() -> (int) ReflectionHelpers.getField(collect, "offset") == 20);
    }
}
