/*
 * Walks the service-account screens against the back end: the two accounts, each account's paged
 * list, the article page, and a request that fails. rows() counts adapter data, loaded() waits for
 * that count while laying the list out, and refresh() does what a pull does and waits for the
 * spinner to stop.
 */
package com.talnezo.sdzxjy.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import backend.SchoolServer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.chat.ChatTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FuWuHaoActivityTest extends ChatTestCase {

    private static int rows(RecyclerView list) {
        // Counts the adapter's data list rather than getItemCount(), which in BaseQuickAdapter can
        // also count header, footer or load-more rows.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    private static RecyclerView loaded(Activity screen, final int count) {
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // Laid out as on a screen: the end of the list, shown, asks for the next page.
        waitFor(() -> rows(layOut(list)) == count);
        return list;
    }

    /** As a pull on the list does. */
    private static void refresh(Activity screen) {
        final SwipeRefreshLayout pull = (SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        // The wait returns once the screen's load has turned refreshing off.
        waitFor(() -> !pull.isRefreshing());
    }

    @Test
    public void serviceAccountsAnnouncementsArticlesAndArticlePage() throws Exception {
        login(PHONE);
        FuWuHaoActivity accounts = Robolectric.buildActivity(FuWuHaoActivity.class).setup().get();
        // The two rows are the announcements account and then the news account; the clicks below
        // depend on this order.
        RecyclerView list = loaded(accounts, 2);
        assertEquals("学校公告", text(list, 0, R.id.tv_content));
        assertEquals("学校资讯", text(list, 1, R.id.tv_content));

        click(row(list, 0));
        Activity announcements = Robolectric.buildActivity(AnnouncementsActivity.class, nextStarted(accounts)).setup().get();
        // 13 on the server: the end of the first 10 asks for the next page, whose 3 end the list.
        RecyclerView notices = loaded(announcements, 13);
        assertEquals("五一假期（5月1日至5日）在线答疑暂停。", text(notices, 0, R.id.tv_content));
        // Each notice shows its text and its date in the form yyyy-MM-dd.
        assertEquals("2024-04-28", text(notices, 0, R.id.tv_timeLength));
        assertEquals("校园网络维护通知：6月20日晚停网两小时。", text(notices, 12, R.id.tv_content));
        // The full item count is also 13, so no extra row remains once the last page is in.
        assertEquals(13, notices.getAdapter().getItemCount());
        refresh(announcements);
        // A refresh starts over from the first page, so the data returns to 13 rather than growing
        // to 26.
        loaded(announcements, 13);

        click(row(list, 1));
        Activity articles = Robolectric.buildActivity(ArticlesActivity.class, nextStarted(accounts)).setup().get();
        RecyclerView news = loaded(articles, 13);
        assertEquals("3D打印在职业教育中的应用", text(news, 0, R.id.tv_title));
        assertEquals("桌面级3D打印机选购建议", text(news, 12, R.id.tv_title));
        refresh(articles);
        loaded(articles, 13);
        assertEquals(13, news.getAdapter().getItemCount());

        click(row(news, 0));
        Activity page = Robolectric.buildActivity(WebArticlesActivity.class, nextStarted(articles)).setup().get();
        // The page is loaded as an HTML string through loadDataWithBaseURL, which the Robolectric
        // shadow records.
        String html = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>3D打印在职业教育中的应用</h3>"));
        // The date and the body text sit in adjacent paragraphs.
        assertTrue(html, html.contains(">2024-04-20</p><p>越来越多的职业院校把3D打印引入课堂……</p>"));
        click(page.findViewById(R.id.img_backImg));
        assertTrue(page.isFinishing());
        click(accounts.findViewById(R.id.img_backImg));
        assertTrue(accounts.isFinishing());
    }

    @Test
    public void aFailedListIsShownAsAFailure() throws Exception {
        login(PHONE);
        // The back end answers the list of service accounts with 404.
        SchoolServer.failPath = "/api/mobileschools/apps";
        Activity accounts = Robolectric.buildActivity(FuWuHaoActivity.class).setup().get();
        waitFor(() -> "加载数据失败".equals(lastToast()));
        // Nothing is listed after the failure.
        assertEquals(0, rows((RecyclerView) accounts.findViewById(R.id.recyclerView)));
    }
}
