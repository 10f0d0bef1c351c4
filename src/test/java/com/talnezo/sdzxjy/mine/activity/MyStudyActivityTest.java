/*
 * Covers the courses-joined list opened from the mine tab. The user starts with one course.
 * Ordering another through the API adds it after a refresh, and tapping a row opens that course's
 * detail. Quitting through the option dialog drops the course from the list at once and later from
 * the server. Finally, a refresh with SchoolServer stopped must end with a failure toast.
 */
package com.talnezo.sdzxjy.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.discover.activity.CourseDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyStudyActivityTest extends MineTestCase {

    @Test
    public void listRefreshOpenAndQuit() throws Exception {
        MyStudyActivity study = openFromMine(PHONE, R.id.tv_studentmubiao, MyStudyActivity.class);
        waitFor(() -> rows(study).getAdapter().getItemCount() > 0);
        assertEquals("3D建模基础入门", title(rows(study), 0));

        // Ordering course 3 through the API adds it to the user's courses, and the refresh must
        // then show it as the second row.
        server("mapi_v2/Order/createOrder?targetType=course&targetId=3");
        study.onRefresh();
        waitFor(() -> rows(study).getChildCount() >= 2 && "Blender建模基础".equals(title(rows(study), 1)));

        click(rows(study).getChildAt(1));
        Intent detail = nextStarted(study);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("courseBean"));

        click(rows(study).getChildAt(0).findViewById(R.id.tv_courseOption));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView quit = dialog.findViewById(R.id.tv_photos);
        assertEquals("退出课程", quit.getText().toString());
        click(quit);
        assertFalse(dialog.isShowing());
        assertEquals("Blender建模基础", title(rows(study), 0));
        // Quitting reaches the server asynchronously, so its course list is polled until the
        // removed course is gone.
        waitFor(() -> !server("api/me/courses").contains("3D建模基础入门"));
        assertTrue(server("api/me/courses").contains("Blender建模基础"));

        SwipeRefreshLayout swipe = study.findViewById(R.id.swipeRefreshLayout);
        offline(() -> {
            // onRefresh is called directly rather than by a pull, so the indicator is switched on
            // by hand; the wait ends when the failed load switches it off.
            swipe.setRefreshing(true);
            study.onRefresh();
            waitFor(() -> !swipe.isRefreshing());
        });
        assertEquals("加载数据失败", lastToast());
    }
}
