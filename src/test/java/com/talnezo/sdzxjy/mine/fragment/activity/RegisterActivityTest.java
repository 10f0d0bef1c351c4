/*
 * Tests of RegisterActivity, opened from the mine tab's header while logged out; one activity
 * holds a login form (loginrelative) and a register form (registerbackground). open builds the
 * activity into field a and keeps main so tests can check the mine tab after login. The helpers v,
 * text, type and login all act on a. The tests cover registering with the SMS code that the
 * in-process SchoolServer issued, the order of field checks, login success and failure, requests
 * to a stopped or failing back end, and the static isMobileNO rule.
 */
package com.talnezo.sdzxjy.mine.fragment.activity;

import static com.talnezo.sdzxjy.mine.fragment.MineFragmentTest.mineTab;
import static com.talnezo.sdzxjy.mine.fragment.MineFragmentTest.shown;
import static com.talnezo.sdzxjy.mine.fragment.MineFragmentTest.tap;
import static com.talnezo.sdzxjy.mine.fragment.activity.RegisterActivity.isMobileNO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.SchoolServer;

import com.hyphenate.chat.EMClient;
import com.sun.net.httpserver.HttpServer;
import com.talnezo.sdzxjy.AppTestCase;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.MainActivity;
import com.talnezo.sdzxjy.date.AccountData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;

public class RegisterActivityTest extends AppTestCase {

    private MainActivity main;
    private RegisterActivity a;

    /** As the mine tab's header opens it when logged out; toRegister follows the "注册" link. */
    private void open(boolean toRegister) {
        main = mineTab();
        a = Robolectric.buildActivity(RegisterActivity.class, tap(main, R.id.rl_userLayout)).setup().get();
        if (toRegister) {
            ArrayList<View> found = new ArrayList<>();
            // The "注册" link is found by its text inside the login form, and the first match is
            // clicked.
            v(R.id.loginrelative).findViewsWithText(found, "注册", View.FIND_VIEWS_WITH_TEXT);
            click(found.get(0));
            assertEquals(View.VISIBLE, v(R.id.registerbackground).getVisibility());
        }
    }

    private View v(int id) {
        return a.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    /**
     * The text is set directly without key events; the activity reads the fields when a button is
     * clicked.
     */
    private void type(int id, String text) {
        ((TextView) v(id)).setText(text);
    }

    /**
     * The agreement checkbox is left as it is, so each caller must check it itself before a login
     * can get past that check.
     */
    private void login(String phone, String password) {
        type(R.id.loginphone, phone);
        type(R.id.loginpass, password);
        click(v(R.id.btn_login));
    }

    @Test
    public void registerWithTheSentCodeShowsTheLoginForm() {
        open(true);
        type(R.id.registerphone, "13512345678");
        type(R.id.registerpass, "abc123");
        click(v(R.id.registersms));
        // A valid phone makes the code field focusable and starts a countdown on the button,
        // starting at "60s".
        assertTrue(v(R.id.registersms).isFocusable());
        assertEquals("60s", text(R.id.rgsmsbtn));
        waitFor(() -> "发送成功".equals(lastToast()));
        // SchoolServer.lastSmsCode returns the code its smsSend produced for this phone, so the
        // test registers with the exact code that was sent.
        type(R.id.registersms, SchoolServer.lastSmsCode());
        click(v(R.id.btn_register));
        waitFor(() -> "注册成功，请登录".equals(lastToast()));
        assertEquals(View.GONE, v(R.id.registerbackground).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.loginrelative).getVisibility());
        // The countdown ticks on the main looper and keeps running after registration succeeds.
        // One idle second gives "59s", and 60 more seconds reset the button to "再次获取".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", text(R.id.rgsmsbtn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("再次获取", text(R.id.rgsmsbtn));
    }

    @Test
    public void registerChecksPhoneFieldsAndTheServersCode() {
        open(true);
        // 12812345678 fails isMobileNO (see mobileNumberRule), so no SMS request is made. The
        // field stays unfocusable, the button text stays empty and the server holds no code.
        type(R.id.registerphone, "12812345678");
        click(v(R.id.registersms));
        assertFalse(v(R.id.registersms).isFocusable());
        assertEquals("", text(R.id.rgsmsbtn));
        assertNull(SchoolServer.lastSmsCode());

        type(R.id.registerphone, "");
        String[] messages = {"请输入手机号", "请输入密码", "请输入验证码"};
        int[] fields = {R.id.registerphone, R.id.registerpass};
        // Each click reports the first empty field, and that field is then filled. The three
        // messages therefore prove the order of checks: phone, then password, then code. The
        // password field just gets any non-empty text.
        for (int i = 0; i < messages.length; i++) {
            click(v(R.id.btn_register));
            assertEquals(messages[i], lastToast());
            if (i < fields.length) {
                type(fields[i], "13512345678");
            }
        }
        click(v(R.id.registersms));
        waitFor(() -> "发送成功".equals(lastToast()));
        // The code typed is chosen to differ from the issued one: 0001 when the server sent 0000,
        // otherwise 0000. The server then refuses it and the register form stays visible.
        type(R.id.registersms, SchoolServer.lastSmsCode().equals("0000") ? "0001" : "0000");
        click(v(R.id.btn_register));
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertEquals(View.VISIBLE, v(R.id.registerbackground).getVisibility());
    }

    @Test
    public void loginSavesTheAccountLogsIntoChatAndShowsTheUserOnTheMineTab() {
        open(false);
        login(PHONE, PASSWORD);
        // The agreement check comes before the field checks: with both fields filled and the box
        // unchecked, only the agreement toast appears.
        assertEquals("请同意用户协议", lastToast());
        ((CheckBox) v(R.id.logincheckbox)).setChecked(true);
        login("", PASSWORD);
        assertEquals("请输入手机号", lastToast());
        login(PHONE, "");
        assertEquals("请输入密码", lastToast());

        login(PHONE, PASSWORD);
        // A successful login finishes the activity. The saved account then holds user id "1", the
        // chat client is connected and the mine tab shows the seeded nickname and signature.
        waitFor(a::isFinishing);
        assertEquals("1", AccountData.loadAccount(a).getUser().getId());
        assertTrue(EMClient.getInstance().isConnected());
        assertEquals("学员小明", shown(main, R.id.tv_userName));
        assertEquals("每天进步一点点", shown(main, R.id.tv_userAbout));
    }

    @Test
    public void loginWithAWrongPasswordShowsTheServersMessage() throws Exception {
        open(false);
        ((CheckBox) v(R.id.logincheckbox)).setChecked(true);
        login(PHONE, "654321");
        waitFor(() -> "手机号或密码错误".equals(lastToast()));
        // The latest dialog, shown while the request runs, must be closed again after a failure,
        // and the activity stays open without a login.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        assertFalse(AccountData.isLogin(a));

        // The chat account exists with another password: the chat login fails once and says so.
        EMClient.getInstance().createAccount("3dpedu1", "654321");
        // Here the back end accepts the password, but the chat login fails because of the other
        // chat password.
        login(PHONE, PASSWORD);
        waitFor(() -> "登录失败".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void failedRequestsAreReported() throws Exception {
        open(true);
        // A valid phone is typed so that the later click on the SMS field actually sends a
        // request.
        type(R.id.registerphone, "13512345678");
        ((CheckBox) v(R.id.logincheckbox)).setChecked(true);
        // The port is remembered so SchoolServer can be started again on it in the finally block.
        // Stopping it first makes the login fail to connect.
        int port = SchoolServer.getPort();
        SchoolServer.stop();
        login(PHONE, PASSWORD);
        waitFor(() -> "登录失败".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A back end that answers every request with status 500 and no body.
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        down.createContext("/", ex -> {
            // With -1 as the length, HttpServer sends the 500 status with no response body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        down.start();
        // The finally block always frees the port and restarts SchoolServer there, so later tests
        // find the back end even if an assertion here fails.
        try {
            click(v(R.id.registersms));
            waitFor(() -> "发送失败".equals(lastToast()));
            login(PHONE, PASSWORD);
            waitFor(() -> "登录失败".equals(lastToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            down.stop(0);
            SchoolServer.start(port);
        }
    }

    @Test
    public void mobileNumberRule() {
        // The accepted numbers have 11 digits and start with 13, 15, 17 or 18. The rejected ones
        // are null, empty, the prefixes 12 and 14, 10 or 12 digits, and a letter.
        for (String good : new String[]{"13812345678", "15012345678", "17012345678", "18812345678"}) {
            assertTrue(good, isMobileNO(good));
        }
        for (String bad : new String[]{null, "", "12812345678", "14812345678", "1381234567", "138123456789", "1381234567a"}) {
            assertFalse(bad, isMobileNO(bad));
        }
    }
}
