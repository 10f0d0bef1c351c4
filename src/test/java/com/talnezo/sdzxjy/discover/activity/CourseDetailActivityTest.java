/*
 * Exercises CourseDetailActivity for an anonymous or logged in user: the header image, favourite
 * icon and join button, and the About, Directory and Comments pages. It also covers favourites and
 * joining: free courses join at once, priced ones go through OrderPayActivity and
 * AliPayWebActivity. Late or error replies must leave the screen working. Screens are opened
 * through CourseTestCase.open so they are destroyed after each test. Tests wait with waitFor or
 * settle before asserting because the screen's requests are answered asynchronously. Which course
 * id is joined, favourited, free or priced depends on the back end's seed data, so the ids here
 * are tied to it.
 */
package com.talnezo.sdzxjy.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import backend.SchoolServer;

import com.google.gson.JsonArray;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.MediaPlayUrl;
import com.talnezo.sdzxjy.discover.fragment.CommentListFragment;
import com.talnezo.sdzxjy.discover.fragment.CourseAboutFragment;
import com.talnezo.sdzxjy.discover.fragment.DirectoryListFragment;
import com.talnezo.sdzxjy.mine.activity.MyCollectActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import static com.talnezo.sdzxjy.discover.fragment.DiscoverFragmentTest.leaveBeforeReplies;
import static com.talnezo.sdzxjy.discover.fragment.DiscoverFragmentTest.seed;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class CourseDetailActivityTest extends CourseTestCase {

    /** Taps the page's title and gives the list of that page's fragment. */
    static RecyclerView page(CourseDetailActivity a, int index, Class<? extends Fragment> cls) {
        // The navigator is the indicator's first child, and each title container child wraps the
        // clickable title view at index 0.
        CommonNavigator nav = (CommonNavigator) ((MagicIndicator) a.findViewById(R.id.magic_indicator)).getChildAt(0);
        click(((ViewGroup) nav.getTitleContainer().getChildAt(index)).getChildAt(0));
        // Confirms the tap moved the pager before looking for the fragment.
        assertEquals(index, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        // Takes the first fragment of the given class among those added, and fails with
        // AssertionError if there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Reads the player's private videoPath field by reflection; it is null until a lesson's
     * address has been set.
     */
    static Object videoPath(CourseDetailActivity a) {
        return ReflectionHelpers.getField(a.findViewById(R.id.videoplayer), "videoPath");
    }

    /**
     * Opens a new MyCollectActivity, which fetches the favourites again, and gives the course
     * names it shows once every request is answered. Only laid out rows are seen.
     */
    List<String> myFavourites() {
        MyCollectActivity mine = open(MyCollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class));
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        settle();
        return rows(list, R.id.tv_courseName);
    }

    @Test
    public void detailShowsStateAndItsThreePages() throws Exception {
        login(PHONE);
        CourseDetailActivity a = detail("1");
        // The image view's tag is the loader's request, and its model field holds the address that
        // was asked for.
        assertEquals(SchoolServer.baseUrl() + "img/course-1.png", ReflectionHelpers.getField(a.findViewById(R.id.img_courseBg).getTag(), "model"));
        // For PHONE, course 1 starts not favourited but already joined.
        assertEquals(R.mipmap.nocollecticon, icon(a));
        assertEquals("已加入", text(a, R.id.btn_joinCourse));
        // About
        waitFor(() -> text(a, R.id.tv_courseName).length() > 0);
        assertEquals("3D建模基础入门", text(a, R.id.tv_courseName));
        assertTrue(text(a, R.id.tv_courseAbout).startsWith("3D建模基础入门：从零开始"));
        assertEquals("0.00 元", text(a, R.id.tv_coursePrice));
        // Each goal is on its own line, and each line, including the last, ends with a newline.
        assertEquals("掌握3D建模基础入门的核心知识\n能独立完成课程练习\n", text(a, R.id.tv_courseMubiao));
        assertEquals("320人学过", text(a, R.id.tv_countLearn));
        assertEquals("4.5", text(a, R.id.tv_ratingBarNum));
        assertEquals("王建国", text(a, R.id.tv_userName));
        assertEquals("高级工程师", text(a, R.id.tv_userType));
        // Directory: a lesson plays its own address
        RecyclerView lessons = page(a, 1, DirectoryListFragment.class);
        // Two tv_title rows are expected, and the chapter named here is the second.
        waitFor(() -> rows(lessons, R.id.tv_title).size() == 2);
        assertEquals("第一章 3D建模基础入门", rows(lessons, R.id.tv_title).get(1));
        // The lesson's play address is resolved asynchronously, so the path is awaited before it
        // is compared.
        click(lessons.getChildAt(1));
        waitFor(() -> videoPath(a) != null);
        assertEquals(SchoolServer.baseUrl() + "video/12.mp4", videoPath(a));
        // Playing also makes the player's frame visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.frameLayout2).getVisibility());
        // Comments: a tap opens the reviewer
        RecyclerView reviews = page(a, 2, CommentListFragment.class);
        waitFor(() -> rows(reviews, R.id.tv_comment).size() == 2);
        assertEquals("讲得很清楚，适合零基础。", rows(reviews, R.id.tv_comment).get(0));
        // The second comment row belongs to user 3; its tap starts UserDatailActivity with that id
        // as a string extra.
        click(reviews.getChildAt(1));
        Intent profile = nextStarted(a);
        assertEquals(UserDatailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("3", profile.getStringExtra("userId"));
    }

    @Test
    public void lessonOfACourseNotJoinedIsNotPlayed() throws Exception {
        login(PHONE);
        CourseDetailActivity a = detail("2");
        assertEquals("加入课程", text(a, R.id.btn_joinCourse));
        RecyclerView lessons = page(a, 1, DirectoryListFragment.class);
        waitFor(() -> rows(lessons, R.id.tv_title).size() == 2);
        click(lessons.getChildAt(0));
        waitFor(() -> "未获取到播放地址，请检查是否加入课程".equals(lastToast()));
        assertNull(videoPath(a));
    }

    @Test
    public void aDetailAnsweredWithAnErrorStatusLeavesTapsAndLessonsHarmless() throws Exception {
        login(PHONE);
        // failPath makes the back end answer this path with an error status, so the detail never
        // gets its course.
        SchoolServer.failPath = "/mapi_v2/Course/getCourse";
        CourseDetailActivity a = open(CourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("courseBean", "1"));
        settle();
        // With no course loaded, the favourite tap, the join tap and a MediaPlayUrl event on the
        // default EventBus must all pass without an exception.
        click(a.findViewById(R.id.ll_shoucang));
        click(a.findViewById(R.id.btn_joinCourse));
        EventBus.getDefault().post(new MediaPlayUrl());
        // EventBus logs under this tag when it has something to report, such as a subscriber that
        // threw; an empty log shows it logged nothing.
        assertEquals("[]", ShadowLog.getLogsForTag("EventBus").toString());
        assertNull(videoPath(a));
    }

    @Test
    public void favouriteNeedsLoginAndShowsInMyFavourites() throws Exception {
        click(detail("1").findViewById(R.id.ll_shoucang));
        assertEquals("请先登录", lastToast());
        login(PHONE);
        CourseDetailActivity a = detail("1");
        // The detail is opened again after login so it loads this user's favourite state.
        click(a.findViewById(R.id.ll_shoucang));
        assertEquals("收藏成功", lastToast());
        assertEquals(R.mipmap.collecticon, icon(a));
        assertTrue(myFavourites().contains("3D建模基础入门"));
    }

    @Test
    public void eachFavouriteTapSendsTheOppositeOfTheLast() throws Exception {
        login(PHONE);
        CourseDetailActivity a = detail("2");
        // For PHONE, course 2 starts favourited. Each tap flips the icon and the stored state,
        // which myFavourites reads back from the server.
        assertEquals(R.mipmap.collecticon, icon(a));
        click(a.findViewById(R.id.ll_shoucang));
        assertEquals("取消收藏成功", lastToast());
        assertEquals(R.mipmap.nocollecticon, icon(a));
        assertFalse(myFavourites().contains("SolidWorks零件建模基础"));
        click(a.findViewById(R.id.ll_shoucang));
        assertEquals("收藏成功", lastToast());
        assertEquals(R.mipmap.collecticon, icon(a));
        assertTrue(myFavourites().contains("SolidWorks零件建模基础"));
    }

    @Test
    public void joinNeedsLoginFreeJoinsAtOncePricedGoesThroughOrderAndPayPage() throws Exception {
        // Course 3 is free and course 4 costs 199.00. Without login the join tap only shows the
        // login toast.
        click(detail("3").findViewById(R.id.btn_joinCourse));
        assertEquals("请先登录", lastToast());
        login(PHONE);
        CourseDetailActivity free = detail("3");
        click(free.findViewById(R.id.btn_joinCourse));
        waitFor(() -> text(free, R.id.btn_joinCourse).equals("已加入"));

        CourseDetailActivity priced = detail("4");
        click(priced.findViewById(R.id.btn_joinCourse));
        // A priced course starts OrderPayActivity instead of joining, and the order screen is
        // built from that intent.
        OrderPayActivity order = open(OrderPayActivity.class, started(priced));
        assertEquals("工业产品建模基础进阶", text(order, R.id.tv_courseName));
        assertEquals("199.00", text(order, R.id.tv_coursePrice));
        assertEquals("￥199.00", text(order, R.id.tv_total));
        assertEquals("￥199.00", text(order, R.id.tv_totalPrice));
        click(order.findViewById(R.id.btn_commit));
        Intent payIntent = started(order);
        // Committing starts the pay page and finishes the order screen.
        assertTrue(order.isFinishing());
        AliPayWebActivity pay = open(AliPayWebActivity.class, payIntent);
        WebView web = pay.findViewById(R.id.webView);
        // The pay page is loaded as HTML data rather than from an address; it names the course,
        // the total and the pending state.
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("工业产品建模基础进阶") && page.contains("￥199.00") && page.contains("待支付"));
        // Back on the pay page keeps it open and leaves the course not joined.
        pay.onBackPressed();
        assertFalse(pay.isFinishing());
        assertEquals("加入课程", text(priced, R.id.btn_joinCourse));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "objc://alipayCallback?1");
        idle();
        assertTrue(pay.isFinishing());
        assertEquals("已加入", text(priced, R.id.btn_joinCourse));

        // Reopened from the same intent, the pay page also finishes when any other address is
        // loaded.
        AliPayWebActivity again = open(AliPayWebActivity.class, payIntent);
        WebView web2 = again.findViewById(R.id.webView);
        shadowOf(web2).getWebViewClient().shouldOverrideUrlLoading(web2, "http://school.example/course/4");
        assertTrue(again.isFinishing());
    }

    @Test
    public void joinPaidMarksJoinedAndAServerRefusalIsShown() throws Exception {
        login(PHONE);
        CourseDetailActivity first = detail("5");
        // A second screen of course 5 keeps the state it loaded before the first screen joins.
        CourseDetailActivity second = detail("5");
        click(first.findViewById(R.id.btn_joinCourse));
        waitFor(() -> text(first, R.id.btn_joinCourse).equals("已加入"));
        // Joined now: a further tap sends nothing (the server would refuse it).
        int toasts = ShadowToast.shownToastCount();
        click(first.findViewById(R.id.btn_joinCourse));
        settle();
        // An unchanged toast count shows the second tap on the joined screen produced no message.
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The stale screen still offers joining; its tap reaches the server, whose refusal of a
        // repeat join is shown as a toast.
        assertEquals("加入课程", text(second, R.id.btn_joinCourse));
        click(second.findViewById(R.id.btn_joinCourse));
        waitFor(() -> "已经加入这门课程".equals(lastToast()));
        assertEquals("加入课程", text(second, R.id.btn_joinCourse));
    }

    @Test
    public void commentsLoadTheirNextPageUntilAnEmptyOne() {
        // seed() is the live data object, so the ten added copies of the first comment are served
        // to the requests that follow.
        JsonArray reviews = seed().getAsJsonArray("reviews");
        for (int i = 0; i < 10; i++) reviews.add(reviews.get(0));
        RecyclerView list = page(detail("1"), 2, CommentListFragment.class);
        // 12 of course 1: pages of 10 and 2, then an empty one ends the list.
        waitFor(() -> layOut(list).getAdapter().getItemCount() == 13 && "没有更多数据。".equals(lastToast()));
    }

    @Test
    public void aboutAnsweredWithAnErrorOrAfterLeavingIsNoCrash() {
        // Each fragment is shown on a bare FragmentActivity that is destroyed before its replies
        // arrive; the test passes if handling those replies does not crash.
        leaveBeforeReplies(new CourseAboutFragment("1"));
        leaveBeforeReplies(new DirectoryListFragment("1"));
        // Without teacherIds on the first course, the about page ends with an empty course name
        // instead of a crash.
        seed().getAsJsonArray("courses").get(0).getAsJsonObject().remove("teacherIds");
        assertEquals("", text(detail("1"), R.id.tv_courseName));
    }
}
