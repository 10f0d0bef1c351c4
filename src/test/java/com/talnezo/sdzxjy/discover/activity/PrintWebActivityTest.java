/*
 * Opens PrintWebActivity from the home screen's device manager entry with a logged in user and
 * checks its two tabs. Each tab loads its own address into the WebView and turns its label white
 * while the other label turns #d4d4d4. The header's second right image starts
 * EsptouchDemoActivity, and the back arrow finishes the screen.
 */
package com.talnezo.sdzxjy.discover.activity;

import static com.talnezo.sdzxjy.discover.fragment.DiscoverFragmentTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.espressif.iot.esptouch.demo_activity.EsptouchDemoActivity;
import com.talnezo.sdzxjy.AppTestCase;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrintWebActivityTest extends AppTestCase {

    @Test
    public void printCloudShowsTheUsersHomeAndModelTabsAndWifiSetup() throws Exception {
        // The device manager entry starts nothing without a login.
        login(PHONE);
        MainActivity home = home();
        click(home.findViewById(R.id.tv_devicemanager));
        PrintWebActivity activity = Robolectric.buildActivity(PrintWebActivity.class, nextStarted(home)).setup().get();
        // The WebView is the first child of the R.id.webView container, not that view itself.
        WebView page = (WebView) ((ViewGroup) activity.findViewById(R.id.webView)).getChildAt(0);
        TextView homeTab = activity.findViewById(R.id.tv_zhuye);
        TextView modelTab = activity.findViewById(R.id.tv_moxingku);
        // Both tab addresses are fixed strings; only the home one carries a uid query.
        String homeUrl = "http://cloud.edu-app.example/cloud/app/demo?uid=3DPEdu1";
        assertEquals(homeUrl, shadowOf(page).getLastLoadedUrl());

        // Each tab tap loads its address again, so the last loaded address shows which tab is
        // active.
        click(modelTab);
        assertEquals("http://cloud.edu-app.example/cloud/app/list/latest", shadowOf(page).getLastLoadedUrl());
        assertEquals(Color.WHITE, modelTab.getCurrentTextColor());
        assertEquals(Color.parseColor("#d4d4d4"), homeTab.getCurrentTextColor());
        click(homeTab);
        assertEquals(homeUrl, shadowOf(page).getLastLoadedUrl());
        assertEquals(Color.WHITE, homeTab.getCurrentTextColor());
        assertEquals(Color.parseColor("#d4d4d4"), modelTab.getCurrentTextColor());

        click(activity.findViewById(R.id.img_header_rightImg2));
        assertEquals(EsptouchDemoActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity.findViewById(R.id.img_header_back));
        assertTrue(activity.isFinishing());
    }
}
