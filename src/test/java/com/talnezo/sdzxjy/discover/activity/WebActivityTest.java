/*
 * Opens WebActivity from the home screen's master and doctor entry and checks the title shown and
 * the address loaded, and that the header's back arrow finishes the screen.
 */
package com.talnezo.sdzxjy.discover.activity;

import static com.talnezo.sdzxjy.discover.fragment.DiscoverFragmentTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.talnezo.sdzxjy.AppTestCase;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebActivityTest extends AppTestCase {

    @Test
    public void webPageShowsTheGivenAddressAndTitleAndBackCloses() {
        MainActivity home = home();
        click(home.findViewById(R.id.tv_masterdoctor));
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, nextStarted(home)).setup().get();
        assertEquals("硕士博士", ((TextView) activity.findViewById(R.id.tv_header_pageName)).getText().toString());
        WebView page = activity.findViewById(R.id.webView);
        assertEquals("http://learning.example/page/abroad", shadowOf(page).getLastLoadedUrl());
        click(activity.findViewById(R.id.img_header_back));
        assertTrue(activity.isFinishing());
    }
}
