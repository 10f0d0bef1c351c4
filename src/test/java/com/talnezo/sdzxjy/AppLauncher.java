/*
 * Resolves the launcher activity through the package manager instead of naming a class. It builds
 * that activity through its whole lifecycle and waits for the home screen's data to arrive. It
 * then prints one text report: the tab labels, the banner page count, eight course slots and the
 * number of teachers.
 */
package com.talnezo.sdzxjy;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as README says (not part of the test run): the back-end stand-in, then the
 * manifest's launcher activity under Robolectric; prints what the home screen shows.
 */
public class AppLauncher extends AppTestCase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final android.app.Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup().get();
        final ViewGroup teachers = home.findViewById(R.id.ll_addScrollCourse);
        // waitFor pumps the main looper until both the teacher row and the eighth course name are
        // filled, since these come from requests answered on other threads.
        waitFor(() -> teachers.getChildCount() > 0
                && ((TextView) home.findViewById(R.id.tv_courseName8)).length() > 0);
        ViewGroup tabs = home.findViewById(R.id.bottomBar);
        StringBuilder out = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each child of the bottom bar is cast to TextView; any other view type there throws a
            // ClassCastException.
            out.append(' ').append(((TextView) tabs.getChildAt(i)).getText());
        }
        ViewGroup banner = home.findViewById(R.id.convenientBanner);
        // The banner's first child is taken to be its ViewPager, and the adapter's count is the
        // number of banner pages.
        out.append("\nBanners: ").append(((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // The ids tv_courseName1 to 8 and tv_coursePrice1 to 8 are built as strings, so text()
        // resolves them by name.
        for (int i = 1; i <= 8; i++) {
            out.append("\nCourse ").append(i).append(": ").append(text(home, "tv_courseName" + i))
                    .append(" | ").append(text(home, "tv_coursePrice" + i));
        }
        out.append("\nTeachers: ").append(teachers.getChildCount());
        System.out.println(out);
    }

    private static CharSequence text(android.app.Activity activity, String idName) {
        // getIdentifier returns 0 for an unknown name; findViewById then finds no view, and the
        // next line fails with an exception.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return ((TextView) activity.findViewById(id)).getText();
    }
}
