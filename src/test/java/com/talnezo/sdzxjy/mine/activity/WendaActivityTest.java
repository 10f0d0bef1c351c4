/*
 * Tests of WendaActivity, a ViewPager with two list pages that it fills from the back end:
 * FaqiFragment at item 0 and HuifuFragment at item 1. row lays out a page's RecyclerView and turns
 * one child row into a single string, so one assertEquals covers the icon, content, course, time
 * and count. time formats expected timestamps the way the rows show them. colours reads a tab
 * button's background and text colour. The test waits until both lists have two rows, checks the
 * rows, switches pages with the two buttons and then refreshes each page offline.
 */
package com.talnezo.sdzxjy.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.mine.fragment.FaqiFragment;
import com.talnezo.sdzxjy.mine.fragment.HuifuFragment;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WendaActivityTest extends MineTestCase {

    /** The rows of the page's list: icon resource (0 when hidden), content, course, time, replies. */
    private static String row(WendaActivity wenda, int page, int row) {
        // Page 0 picks FaqiFragment; any other page number picks HuifuFragment.
        Class<?> fragment = page == 0 ? FaqiFragment.class : HuifuFragment.class;
        RecyclerView list = wenda.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == fragment).findFirst().get().getView().findViewById(R.id.recyclerView);
        // A measure and a layout with fixed 1000 by 10000 bounds make the RecyclerView bind its
        // adapter rows as child views. The tall height lets more than one row fit; before the
        // layout getChildCount can be 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        // A null result means the data has not arrived yet, which is what the waitFor at the top
        // of the test polls for.
        if (row >= list.getChildCount()) return null;
        View v = list.getChildAt(row);
        ImageView icon = v.findViewById(R.id.img_huati);
        // The icon is given as its drawable's resource id, or 0 when the view is hidden. For
        // example, a reply row on page 1 gives "0 回复：… | Python编程基础 | <time> | ", where the reply
        // row's last field is empty.
        return (icon.getVisibility() == View.VISIBLE ? shadowOf(icon.getDrawable()).getCreatedFromResId() : 0) + " "
                + ((TextView) v.findViewById(R.id.tv_content)).getText() + " | " + ((TextView) v.findViewById(R.id.tv_title)).getText()
                + " | " + ((TextView) v.findViewById(R.id.tv_phone)).getText() + " | " + ((TextView) v.findViewById(R.id.tv_joins)).getText();
    }

    /**
     * The pattern uses the JVM's default zone, so the expected text matches the rows whatever zone
     * the test runs in.
     */
    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String colours(Button b) {
        // This reads the background as a ColorDrawable and prints both colours as ARGB hex, for
        // example "ffffffff/ff0f81ff".
        return Integer.toHexString(((ColorDrawable) b.getBackground()).getColor()) + "/" + Integer.toHexString(b.getCurrentTextColor());
    }

    @Test
    public void myThreadsAndRepliesOnTwoPages() throws Exception {
        WendaActivity wenda = openFromMine(PHONE, R.id.tv_wenda, WendaActivity.class);
        waitFor(() -> row(wenda, 0, 1) != null && row(wenda, 1, 1) != null);
        assertEquals(R.mipmap.wentibg + " 导出STL时模型破面怎么办？ | 3D建模基础入门 | " + time(1712800000000L) + " | 参与 1", row(wenda, 0, 0));
        assertEquals(R.mipmap.huatibg + " 分享一个练习用的小项目 | Python编程基础 | " + time(1713400000000L) + " | 参与 1", row(wenda, 0, 1));
        assertEquals("0 回复：一般来说列表推导式更快一些。\n话题：列表推导式和循环哪个快？ | Python编程基础 | " + time(1713600000000L) + " | ", row(wenda, 1, 0));

        ViewPager pager = wenda.findViewById(R.id.viewPager);
        Button faqi = wenda.findViewById(R.id.btn_faqi);
        Button huifu = wenda.findViewById(R.id.btn_huifu);
        click(huifu);
        assertEquals(1, pager.getCurrentItem());
        // The pressed button takes background ffffffff with text ff0f81ff and the other button the
        // reverse. The checks after the next click expect the mirror image.
        assertEquals("ffffffff/ff0f81ff ff0f81ff/ffffffff", colours(huifu) + " " + colours(faqi));
        click(faqi);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("ffffffff/ff0f81ff ff0f81ff/ffffffff", colours(faqi) + " " + colours(huifu));

        // Only fragments that implement OnRefreshListener are refreshed. The spinner is set by
        // hand because calling onRefresh directly does not show it. The wait then lasts until the
        // failed load clears the spinner, and the load reports the failure as the "加载数据失败" toast.
        offline(() -> {
            for (Fragment page : wenda.getSupportFragmentManager().getFragments()) {
                if (page instanceof SwipeRefreshLayout.OnRefreshListener) {
                    SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipeRefreshLayout);
                    swipe.setRefreshing(true);
                    ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
                    waitFor(() -> !swipe.isRefreshing());
                    assertEquals("加载数据失败", lastToast());
                }
            }
        });
    }
}
