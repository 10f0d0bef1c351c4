/*
 * Robolectric tests of the settings screen that the mine tab opens: logging out, and moving on to
 * the message settings and the About screen, which opens the site and places a call after asking
 * for the call permission. openSettings logs in, puts MainActivity on the mine tab, taps the
 * settings entry and builds SettingActivity from the intent that tap started. It keeps that
 * activity in the settings field. Each test then clicks views and checks the intent that was
 * started next.
 */
package com.talnezo.sdzxjy.mine.activity;

import static com.talnezo.sdzxjy.mine.fragment.MineFragmentTest.mineTab;
import static com.talnezo.sdzxjy.mine.fragment.MineFragmentTest.shown;
import static com.talnezo.sdzxjy.mine.fragment.MineFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.hyphenate.chat.EMClient;
import com.talnezo.sdzxjy.AppTestCase;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.App;
import com.talnezo.sdzxjy.base.MainActivity;
import com.talnezo.sdzxjy.bean.HXConst;
import com.talnezo.sdzxjy.bean.HXConstDao;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.UserLocal;
import com.talnezo.sdzxjy.utils.EMUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class SettingActivityTest extends AppTestCase {

    private SettingActivity settings;

    /**
     * Logging in comes first because a logged-out tap on an entry starts nothing (MineFragmentTest
     * asserts a null intent), and there would then be no intent to build SettingActivity from.
     * main is returned so a test can read the mine tab after settings has finished.
     */
    private MainActivity openSettings() throws Exception {
        login(PHONE);
        MainActivity main = mineTab();
        settings = Robolectric.buildActivity(SettingActivity.class, tap(main, R.id.setting)).setup().get();
        return main;
    }

    /**
     * The saved account, one contact row and a chat account are seeded before logout, so each
     * assertion below checks that one of them was cleared or kept.
     */
    @Test
    public void logoutForgetsTheAccountContactsAndChat() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UserLocal.saveAccount(app, new UserLocal(PHONE, PASSWORD));
        HXConstDao contacts = App.getInstance().getDaoSession().getHXConstDao();
        contacts.insert(new HXConst(null, "3dpedu2", "学员小红", "", "added", ""));
        EMUtil.createAccountHX("", "3dpedu1", "1");
        MainActivity main = openSettings();

        click(settings.findViewById(R.id.btn_logout));
        assertTrue(settings.isFinishing());
        assertFalse(AccountData.isLogin(app));
        // Logout clears the login state (isLogin is false) but UserLocal still holds the phone as
        // the account name.
        assertEquals(PHONE, UserLocal.loadAccount(app).name);
        assertEquals(0, contacts.count());
        assertFalse(EMClient.getInstance().isConnected());
        // The mine tab's header falls back to the logged-out text that MineFragmentTest also
        // expects before any login.
        assertEquals("登录/注册", shown(main, R.id.tv_userName));
    }

    @Test
    public void settingsOpenMessageSettingsAndAboutWhichOpensTheSiteAndCalls() throws Exception {
        openSettings();
        click(settings.findViewById(R.id.rl_newMsg));
        // The message settings entry only starts MsgNotifySettingActivity; its intent is checked
        // but the activity is not built.
        assertEquals(MsgNotifySettingActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        click(settings.findViewById(R.id.rl_about));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStarted(settings)).setup().get();

        click(about.findViewById(R.id.ll_web));
        assertEquals("http://www.company.example", nextStarted(about).getStringExtra("webViewUrl"));

        // Not granted yet: the app asks, and the call starts once the user grants it.
        click(about.findViewById(R.id.ll_phone));
        // Robolectric records requestPermissions as a started intent with this action and does not
        // deliver a result by itself. The test therefore reads the recorded request and calls
        // onRequestPermissionsResult with its request code.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(about).getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(about).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The grant is applied to the shadow application before the callback runs, so any
        // permission check the activity makes afterwards passes, as it would after a real grant.
        shadowOf(about.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = nextStarted(about);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        // The header's back arrow finishes About, which is checked through isFinishing.
        click(about.findViewById(R.id.img_header_back));
        assertTrue(about.isFinishing());
    }
}
