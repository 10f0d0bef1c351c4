package com.talnezo.sdzxjy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
}
