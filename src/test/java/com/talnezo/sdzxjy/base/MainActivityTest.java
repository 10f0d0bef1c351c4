package com.talnezo.sdzxjy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talnezo.sdzxjy.AppTestCase;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.chat.fragment.ChatListFragment;
import com.talnezo.sdzxjy.course.fragment.CourseTypeListFragment;
import com.talnezo.sdzxjy.discover.fragment.DiscoverFragment;
import com.talnezo.sdzxjy.mine.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTestCase {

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

    @Test
    public void launcherStartsAndEachTabShowsItsFragment() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(shown(activity) instanceof DiscoverFragment);
        click(activity.findViewById(R.id.tab_course));
        assertTrue(shown(activity) instanceof CourseTypeListFragment);
        click(activity.findViewById(R.id.tab_chat));
        assertTrue(shown(activity) instanceof ChatListFragment);
        click(activity.findViewById(R.id.tab_mine));
        assertTrue(shown(activity) instanceof MineFragment);
        click(activity.findViewById(R.id.tab_home));
        assertTrue(shown(activity) instanceof DiscoverFragment);
        assertFalse(activity.isFinishing());
    }
}
