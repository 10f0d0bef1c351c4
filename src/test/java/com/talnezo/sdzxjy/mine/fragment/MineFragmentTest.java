/*
 * Tests of the mine tab (MineFragment inside MainActivity) and the static helpers that other tests
 * import. mineTab builds MainActivity and clicks tab_mine. mine finds the MineFragment's view
 * among the attached support fragments. shown reads a TextView's text there, and tap clicks a view
 * there and returns the intent started next. Logged out, each of the eight entries starts nothing
 * and shows a login toast while the header opens RegisterActivity. Logged in, each entry opens its
 * own screen and the header opens ChangeUserInfoActivity.
 */
package com.talnezo.sdzxjy.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnezo.sdzxjy.AppTestCase;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.MainActivity;
import com.talnezo.sdzxjy.mine.activity.CacheActivity;
import com.talnezo.sdzxjy.mine.activity.ChangeUserInfoActivity;
import com.talnezo.sdzxjy.mine.activity.FeedbackActivity;
import com.talnezo.sdzxjy.mine.activity.HuiYuanActivity;
import com.talnezo.sdzxjy.mine.activity.MyCollectActivity;
import com.talnezo.sdzxjy.mine.activity.MyStudyActivity;
import com.talnezo.sdzxjy.mine.activity.MyYouhuiCardActivity;
import com.talnezo.sdzxjy.mine.activity.SettingActivity;
import com.talnezo.sdzxjy.mine.activity.WendaActivity;
import com.talnezo.sdzxjy.mine.fragment.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MineFragmentTest extends AppTestCase {

    /**
     * The order matters: the logged-in test pairs these ids by index with its screens array, so
     * the first entry goes with HuiYuanActivity and the last with SettingActivity.
     */
    private static final int[] ENTRIES = {R.id.huiYuanCenter, R.id.tv_shoucang, R.id.tv_wenda, R.id.tv_studentmubiao,
            R.id.tv_huancun, R.id.yijian, R.id.mycard, R.id.setting};

    /** The main screen, switched to the mine tab. */
    public static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_mine));
        return main;
    }

    /**
     * This gives null when no MineFragment is attached; shown and tap then fail with a
     * NullPointerException.
     */
    public static View mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /** The text the mine tab shows in that view. */
    public static String shown(MainActivity main, int id) {
        return ((TextView) mine(main).findViewById(id)).getText().toString();
    }

    /** Taps a view of the mine tab; the screen it started, or null. */
    public static Intent tap(MainActivity main, int id) {
        click(mine(main).findViewById(id));
        // The intent comes straight from nextStarted, and null means the click started no screen,
        // which the logged-out test asserts.
        return nextStarted(main);
    }

    @Test
    public void loggedOutEveryEntryAsksToLogInAndTheHeaderOpensRegister() {
        MainActivity main = mineTab();
        assertEquals("登录/注册", shown(main, R.id.tv_userName));
        for (int id : ENTRIES) {
            // The toasts are reset for each entry so that lastToast shows the toast of this tap,
            // not one left over from the previous entry.
            ShadowToast.reset();
            assertNull(tap(main, id));
            assertEquals("请先登录", lastToast());
        }
        assertEquals(RegisterActivity.class.getName(), tap(main, R.id.rl_userLayout).getComponent().getClassName());
    }

    @Test
    public void loggedInEachEntryOpensItsScreen() throws Exception {
        login(PHONE);
        MainActivity main = mineTab();
        assertEquals("学员小明", shown(main, R.id.tv_userName));
        // The seeded avatar comes from the back end and is drawn as a circle (the default icon is not).
        ImageView icon = mine(main).findViewById(R.id.img_userIcon);
        // This polls until the avatar has been replaced by a RoundedBitmapDrawable.
        waitFor(() -> icon.getDrawable() instanceof RoundedBitmapDrawable);
        Class<?>[] screens = {HuiYuanActivity.class, MyCollectActivity.class, WendaActivity.class, MyStudyActivity.class,
                CacheActivity.class, FeedbackActivity.class, MyYouhuiCardActivity.class, SettingActivity.class};
        for (int i = 0; i < ENTRIES.length; i++) {
            assertEquals(screens[i].getName(), tap(main, ENTRIES[i]).getComponent().getClassName());
        }
        assertEquals(ChangeUserInfoActivity.class.getName(), tap(main, R.id.rl_userLayout).getComponent().getClassName());
    }
}
