package com.talnezo.sdzxjy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.SchoolServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.talnezo.sdzxjy.date.AccountData;
import com.talnezo.sdzxjy.date.User;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests: the back-end stand-in runs in this JVM on one free port (the app reads
 * it from api.baseUrl once), restarted from its seed before every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static int port;

    @Before
    public void startServer() throws Exception {
        // A fresh EventBus, as the App is fresh: screens of earlier tests stay subscribed otherwise.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        if (port == 0) {
            port = SchoolServer.start(0);
            System.setProperty("api.baseUrl", SchoolServer.baseUrl());
        } else {
            SchoolServer.start(port);
        }
    }

    @After
    public void stopServer() {
        SchoolServer.stop();
    }

    /** Seeded accounts of the back-end stand-in. */
    protected static final String PHONE = "13800000000";
    protected static final String PHONE2 = "13900000000";
    protected static final String PASSWORD = "123456";

    /**
     * Logs in as RegisterActivity does (the same form and reply) and saves the account where the
     * app keeps it. The login screen itself has its own test.
     */
    protected static User login(String phone) throws Exception {
        Request request = new Request.Builder().url(SchoolServer.baseUrl() + "mapi_v2/User/login")
                .post(new FormBody.Builder().add("_username", phone).add("_password", PASSWORD).build()).build();
        User user = new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), User.class);
        AccountData.saveAccount(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** ButterKnife drops a click while an earlier one is pending: idle after each. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next screen the activity starts, waiting for the requests before it. */
    protected static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    /** Lays a list out as on a phone screen, so that its rows exist as child views. */
    protected static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }
}
