/*
 * Tests the home screen's discover page: course cards by group, the teacher strip, banners, fixed
 * entries, the device manager's login check, and error or late replies. It also holds helpers that
 * other tests import. home() builds MainActivity and waits for courses and teachers. seed()
 * exposes the back end's live JSON data so a test can change it before the app asks.
 * leaveBeforeReplies destroys a screen while SchoolServer's class lock holds every reply back.
 * Holding that lock is how a test puts app actions before the server's answers.
 */
package com.talnezo.sdzxjy.discover.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.talnezo.sdzxjy.AppTestCase;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.MainActivity;
import com.talnezo.sdzxjy.bean.CourseTeacherBean;
import com.talnezo.sdzxjy.course.activity.CourseTypeActivity;
import com.talnezo.sdzxjy.discover.activity.CourseDetailActivity;
import com.talnezo.sdzxjy.discover.activity.CourseTestCase;
import com.talnezo.sdzxjy.discover.activity.CourseTeachersActivity;
import com.talnezo.sdzxjy.discover.activity.PrintWebActivity;
import com.talnezo.sdzxjy.discover.activity.TeachersDetailActivity;
import com.talnezo.sdzxjy.discover.activity.WebActivity;

import backend.SchoolServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class DiscoverFragmentTest extends AppTestCase {

    /**
     * The text is trimmed, so padding spaces do not count in comparisons.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    /**
     * Looks ids up by name so numbered views such as tv_coursePrice1 to tv_coursePrice8 can be
     * read in a loop; an unknown name gives 0.
     */
    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** The home screen once its courses and teachers have arrived. */
    public static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup teachers = activity.findViewById(R.id.ll_addScrollCourse);
        // Text in the third group title means the groups have arrived, and a child in the strip
        // means the teachers have.
        waitFor(() -> text(activity, R.id.tv_basiccourse3).length() > 0 && teachers.getChildCount() > 0);
        return activity;
    }

    /**
     * Taps a view and checks the next started intent's target; if nothing was started, the
     * getComponent call fails with a NullPointerException.
     */
    private static Intent open(Activity activity, int id, Class<?> expected) {
        click(activity.findViewById(id));
        Intent intent = nextStarted(activity);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void discoverShowsCoursesAndTeachersAndOpensThem() {
        MainActivity activity = home();
        assertEquals("3D打印", text(activity, R.id.tv_basiccourse1));
        assertEquals("3D建模基础入门", text(activity, R.id.tv_courseName1));
        assertEquals("免费", text(activity, R.id.tv_coursePrice1));
        assertEquals("320 人参与", text(activity, R.id.tv_courseJoinCount1));
        // The first card starts the detail with its course id as the string extra courseBean.
        assertEquals("1", open(activity, R.id.ll_courseLayout1, CourseDetailActivity.class).getStringExtra("courseBean"));

        // Course 10's teachers, in its order.
        ViewGroup teachers = activity.findViewById(R.id.ll_addScrollCourse);
        // The strip holds one view per teacher.
        assertEquals(3, teachers.getChildCount());
        click(teachers.getChildAt(1));
        Intent detail = nextStarted(activity);
        assertEquals(TeachersDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The whole teacher bean is passed as a Serializable extra; the second child is this
        // teacher.
        assertEquals("王建国", ((CourseTeacherBean) detail.getSerializableExtra("CourseTeacherBean")).getNickname());
    }

    @Test
    public void cardsShowFreeOrYuanAndStudents() {
        MainActivity activity = home();
        // The seed's two channels, most students first.
        String[] prices = {"免费", "99.00 元", "免费", "199.00 元", "免费", "129.00 元", "免费", "149.00 元"};
        String[] students = {"320", "210", "180", "150", "400", "260", "230", "120"};
        // Card i uses the (i − 1)th entry of each array. Course 1, which the detail shows as 0.00
        // 元, appears here as 免费, while a price of 99.00 shows as "99.00 元".
        for (int i = 1; i <= 8; i++) {
            assertEquals(prices[i - 1], text(activity, id(activity, "tv_coursePrice" + i)));
            assertEquals(students[i - 1] + " 人参与", text(activity, id(activity, "tv_courseJoinCount" + i)));
        }
        assertEquals("Java Web开发基础", text(activity, R.id.tv_courseName8));
    }

    @Test
    public void groupTitlesAndFixedEntriesOpenTheirPages() {
        MainActivity activity = home();
        // The second group title starts CourseTypeActivity with its channel's name and id 12.
        Intent type = open(activity, R.id.tv_basiccourse2, CourseTypeActivity.class);
        assertEquals("编程开发", type.getStringExtra("pageName"));
        assertEquals("12", type.getStringExtra("typeId"));
        assertEquals("3D打印", open(activity, R.id.tv_basiccourse1, CourseTypeActivity.class).getStringExtra("pageName"));
        // The third group opens the teachers list, not a course type.
        assertEquals("名师风采", open(activity, R.id.tv_basiccourse3, CourseTeachersActivity.class).getStringExtra("pageName"));
        // The fixed entries start WebActivity, each with its name as webViewName.
        assertEquals("硕士博士", open(activity, R.id.tv_masterdoctor, WebActivity.class).getStringExtra("webViewName"));
        assertEquals("职业院校", open(activity, R.id.tv_vocationalcollege, WebActivity.class).getStringExtra("webViewName"));
        assertEquals("基础培训", open(activity, R.id.tv_basiccourse, WebActivity.class).getStringExtra("webViewName"));
    }

    @Test
    public void onlyAWebviewBannerOpensAPage() {
        MainActivity activity = home();
        ConvenientBanner banner = activity.findViewById(R.id.convenientBanner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The pager must have two children, one per banner, once the banners have arrived.
        waitFor(() -> pager.getChildCount() == 2);
        click(pager.getChildAt(0));
        // A banner of the webview kind opens its page address under SchoolServer.baseUrl().
        assertEquals(SchoolServer.baseUrl() + "pages/open-day", nextStarted(activity).getStringExtra("webViewUrl"));
        // The second banner's action is "course".
        click(pager.getChildAt(1));
        assertNull(nextStarted(activity));
    }

    @Test
    public void deviceManagerNeedsALogin() throws Exception {
        MainActivity activity = home();
        click(activity.findViewById(R.id.tv_devicemanager));
        assertEquals("请先登录", lastToast());
        assertNull(nextStarted(activity));
        // The same still open screen starts PrintWebActivity after login, so the login check
        // happens at tap time.
        login(PHONE);
        open(activity, R.id.tv_devicemanager, PrintWebActivity.class);
    }

    @Test
    public void aCardTappedBeforeTheCoursesArriveAsksToRetry() {
        MainActivity activity;
        // The back end answers one request at a time: holding it keeps every reply back.
        synchronized (SchoolServer.class) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Card 5 is tapped while no course has arrived, so the screen shows the retry toast
            // instead of opening a detail.
            click(activity.findViewById(R.id.ll_courseLayout5));
        }
        assertEquals("暂无数据，退出重试", lastToast());
        assertNull(nextStarted(activity));
    }

    /** The stand-in's data, changed before the app asks: a key it lacks answers 404, one that is no list 500. */
    public static JsonObject seed() {
        // The live object is returned, so changes reach every request answered afterwards.
        return ReflectionHelpers.getStaticField(SchoolServer.class, "db");
    }

    @Test
    public void errorStatusesShowTheFailure() {
        // The missing banners key and the null courses make those requests fail. Three toasts are
        // shown in all, the last being the failure message, and the first card stays empty.
        seed().remove("banners");
        seed().add("courses", JsonNull.INSTANCE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing on screen marks the end of the failures, so this waits for every request to
        // finish.
        CourseTestCase.settle();
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("加载数据失败", lastToast());
        assertEquals("", text(activity, R.id.tv_courseName1));
    }

    @Test
    public void fewerThanThreeGroupsShowTheFailureAndCardsAskToRetry() {
        // Removing the third channel leaves two groups, fewer than the page needs. The page
        // reports a failure, and the third title has no data behind it.
        seed().getAsJsonArray("channels").remove(2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "加载数据失败".equals(lastToast()));
        click(activity.findViewById(R.id.tv_basiccourse3));
        assertEquals("暂无数据，退出重试", lastToast());
    }

    /** Shows the fragment and leaves its screen before the back end answers; the replies then arrive. */
    public static void leaveBeforeReplies(Fragment fragment) {
        // While this lock is held the back end cannot answer, so the fragment's requests are still
        // pending when its screen is destroyed.
        synchronized (SchoolServer.class) {
            ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
            // commitNow adds the fragment at once, so its view and requests are created while the
            // lock is held.
            c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            c.pause().stop().destroy();
        }
        // Leaving the lock lets the replies through; settle waits for them, and a crash while
        // handling them fails the calling test.
        CourseTestCase.settle();
    }

    @Test
    public void repliesAfterTheScreenIsLeftAreDropped() {
        // Passes when replies reaching a DiscoverFragment whose screen is gone cause no crash.
        leaveBeforeReplies(new DiscoverFragment());
    }

    @Test
    public void aRecreatedViewShowsEachBannerOnce() {
        FragmentManager fm = home().getSupportFragmentManager();
        // The discover page is the manager's first fragment.
        DiscoverFragment discover = (DiscoverFragment) fm.getFragments().get(0);
        // Detaching and attaching in one transaction destroys and rebuilds the fragment's view
        // while the fragment itself stays, so the banner setup runs again.
        fm.beginTransaction().detach(discover).attach(discover).commitNow();
        ViewPager pager = (ViewPager) ((ViewGroup) discover.getView().findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null);
        // Two pages show the banners were not added a second time when the view was rebuilt.
        assertEquals(2, pager.getAdapter().getCount());
    }
}
