/*
 * Opens CourseTeachersActivity from the home screen's third group title and checks its rows, the
 * TeachersDetailActivity a row opens, and pull to refresh. Rows show a teacher's name and title in
 * views with course ids (tv_courseName, tv_coursePrice). The refresh test edits the back end's
 * users between two loads, so the second load shows the new name. It then forces an error status
 * on the teachers path so the refresh reports a failure.
 */
package com.talnezo.sdzxjy.discover.activity;

import static com.talnezo.sdzxjy.discover.fragment.DiscoverFragmentTest.home;
import static com.talnezo.sdzxjy.discover.fragment.DiscoverFragmentTest.seed;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import backend.SchoolServer;

import com.google.gson.JsonElement;
import com.talnezo.sdzxjy.AppTestCase;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class CourseTeachersActivityTest extends AppTestCase {

    /**
     * With a null row the id is looked up in the whole activity; otherwise only inside that row.
     */
    private static String text(Activity activity, View row, int id) {
        return ((TextView) (row == null ? activity.findViewById(id) : row.findViewById(id))).getText().toString();
    }

    /** The address Glide was asked to load into the view. */
    private static Object imageOf(View view) throws Exception {
        // getDeclaredField only sees fields declared on the tag's own class, so this throws
        // NoSuchFieldException if model is declared elsewhere.
        Field model = view.getTag().getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(view.getTag());
    }

    /** The list the home screen's third group title opens, with its three teachers shown. */
    private static CourseTeachersActivity openList() {
        MainActivity home = home();
        click(home.findViewById(R.id.tv_basiccourse3));
        CourseTeachersActivity list = Robolectric.buildActivity(CourseTeachersActivity.class, nextStarted(home)).setup().get();
        // Three teachers must be shown before any test goes on.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildCount() == 3);
        return list;
    }

    @Test
    public void teachersListOpensATeachersProfileAndAbout() throws Exception {
        CourseTeachersActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals("名师风采", text(list, null, R.id.tv_header_pageName));
        assertEquals("李晓梅", text(list, rows.getChildAt(0), R.id.tv_courseName));
        assertEquals("副教授", text(list, rows.getChildAt(0), R.id.tv_coursePrice));
        // The first row's image address is built from SchoolServer.baseUrl() and that teacher's
        // id.
        assertEquals(SchoolServer.baseUrl() + "img/teacher-102.png", imageOf(rows.getChildAt(0).findViewById(R.id.img_courseBg)));

        // Row 2 is the third teacher, and its tap starts TeachersDetailActivity.
        click(rows.getChildAt(2));
        TeachersDetailActivity detail = Robolectric.buildActivity(TeachersDetailActivity.class, nextStarted(list)).setup().get();
        WebView about = detail.findViewById(R.id.webView);
        // The about text is loaded into the WebView as HTML data, so the assertions wait for that
        // load.
        waitFor(() -> shadowOf(about).getLastLoadDataWithBaseURL() != null);
        assertEquals("陈志远", text(detail, null, R.id.tv_header_pageName));
        assertEquals("陈志远", text(detail, null, R.id.tv_userName));
        assertEquals("讲师", text(detail, null, R.id.tv_userType));
        assertEquals(SchoolServer.baseUrl() + "img/teacher-103.png", imageOf(detail.findViewById(R.id.img_userIcon)));
        assertEquals("<p>陈志远，讲师，数控与机电一体化方向，指导学生多次获得技能大赛奖项。</p>",
                shadowOf(about).getLastLoadDataWithBaseURL().data);
        click(detail.findViewById(R.id.img_header_back));
        // The header's back arrow finishes the detail.
        assertEquals(true, detail.isFinishing());
    }

    @Test
    public void refreshShowsTheTeachersAnewAndAnErrorStatusAFailure() throws Exception {
        CourseTeachersActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The school renames the first teacher; a pull to refresh shows it.
        String first = text(list, rows.getChildAt(0), R.id.tv_courseName);
        // The back end answers while holding this same class lock, so no reply can read the users
        // while they are being edited.
        synchronized (SchoolServer.class) {
            for (JsonElement u : seed().getAsJsonArray("users")) {
                // Only users whose nickname equals the shown name get the suffix appended.
                if (first.equals(u.getAsJsonObject().get("nickname").getAsString())) u.getAsJsonObject().addProperty("nickname", first + "老师");
            }
        }
        list.onRefresh();
        // settle waits until the app's OkHttp client has no running call, so the refreshed data
        // has arrived.
        CourseTestCase.settle();
        // layOut makes the RecyclerView bind its new rows before the first child is read.
        assertEquals(first + "老师", text(list, layOut(rows).getChildAt(0), R.id.tv_courseName));

        // From here the teachers request answers with an error status, and the screen shows its
        // failure toast.
        SchoolServer.failPath = "/mapi_v2/User/getCourseTeachers";
        list.onRefresh();
        CourseTestCase.settle();
        assertEquals("加载数据失败", lastToast());
    }
}
