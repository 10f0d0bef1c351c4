/*
 * Drives MainActivity through its bottom tabs under Robolectric. For each tab it checks which tab
 * fragment is shown, the header title, and which screen the header icons start. shown() returns
 * the single visible ParentFragment, and header() returns the page title only while it is visible.
 * At the end the activity is recreated to check that the tab fragments are restored, not
 * duplicated.
 */
package com.talnezo.sdzxjy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.talnezo.sdzxjy.AppTestCase;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.chat.activity.FriendsNotifyActivity;
import com.talnezo.sdzxjy.chat.fragment.ChatListFragment;
import com.talnezo.sdzxjy.course.activity.SearchCourseActivity;
import com.talnezo.sdzxjy.course.fragment.CourseTypeListFragment;
import com.talnezo.sdzxjy.discover.activity.WebActivity;
import com.talnezo.sdzxjy.discover.fragment.DiscoverFragment;
import com.talnezo.sdzxjy.mine.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestCase {

    /**
     * Returns null when no tab fragment is visible and fails the test if two are.
     */
    private static Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Glide adds a headless fragment of its own: only the tab fragments count.
            if (f instanceof ParentFragment && !f.isHidden()) {
                assertTrue("one fragment shown", visible == null);
                visible = f;
            }
        }
        return visible;
    }

    /**
     * Returns null when the title view is not VISIBLE, as on the home and mine tabs.
     */
    private static String header(MainActivity activity) {
        TextView name = activity.findViewById(R.id.tv_header_pageName);
        return name.getVisibility() == View.VISIBLE ? name.getText().toString() : null;
    }

    @Test
    public void launcherStartsAndEachTabShowsItsFragmentAndHeader() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Checks that the manifest's launcher is MainActivity, so building MainActivity directly
        // matches a real launch.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Runs pending main-looper work so that fragment transactions finish before the first
        // check.
        idle();
        assertTrue(shown(activity) instanceof DiscoverFragment);
        assertEquals(null, header(activity));
        // On the home tab the first right icon opens course search, and the second opens the
        // online consultation web page.
        click(activity.findViewById(R.id.img_header_rightImg1));
        assertEquals(SearchCourseActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity.findViewById(R.id.img_header_rightImg2));
        // Robolectric's getNextStartedActivity removes the intent it returns, so each check sees
        // only the intent from the latest click.
        Intent consult = nextStarted(activity);
        assertEquals(WebActivity.class.getName(), consult.getComponent().getClassName());
        assertEquals("在线咨询", consult.getStringExtra("webViewName"));

        click(activity.findViewById(R.id.tab_chat));
        assertTrue(shown(activity) instanceof ChatListFragment);
        assertEquals("联系人", header(activity));
        // On the chat tab the same right icon acts as a bell that opens friend notifications.
        View bell = activity.findViewById(R.id.img_header_rightImg2);
        assertEquals(View.VISIBLE, bell.getVisibility());
        click(bell);
        assertEquals(FriendsNotifyActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        click(activity.findViewById(R.id.tab_course));
        assertTrue(shown(activity) instanceof CourseTypeListFragment);
        assertEquals("课程分类", header(activity));
        // The course tab hid the bell: coming back to the chat tab from there shows it again.
        click(activity.findViewById(R.id.tab_chat));
        assertEquals(View.VISIBLE, bell.getVisibility());
        click(activity.findViewById(R.id.tab_mine));
        assertTrue(shown(activity) instanceof MineFragment);
        // The mine tab shows no header title.
        assertEquals(null, header(activity));
        click(activity.findViewById(R.id.tab_home));
        assertTrue(shown(activity) instanceof DiscoverFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_header_rightImg1).getVisibility());
        // Switching tabs must never finish the activity.
        assertFalse(activity.isFinishing());
        // Recreated (a rotation): the restored tab fragments are reused, not joined by four more.
        activity = controller.recreate().get();
        idle();
        // The home tab was showing before recreation, so it is expected to be shown again
        // afterwards.
        assertTrue(shown(activity) instanceof DiscoverFragment);
        assertEquals(4, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ParentFragment).count());
    }
}
