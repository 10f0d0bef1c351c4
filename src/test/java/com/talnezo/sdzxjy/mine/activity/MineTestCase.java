package com.talnezo.sdzxjy.mine.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.SchoolServer;

import com.talnezo.sdzxjy.AppTestCase;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.MainActivity;
import com.talnezo.sdzxjy.date.AccountData;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The screens of the mine tab, reached as the user does: logged in, mine tab, tap an entry. */
abstract class MineTestCase extends AppTestCase {

    static <T extends Activity> T openFromMine(String phone, int entry, Class<T> screen) throws Exception {
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main.findViewById(R.id.tab_mine));
        click(main.findViewById(entry));
        return Robolectric.buildActivity(screen, started(main)).setup().get();
    }

    /** The back-end stand-in's reply to the logged-in user's request (to see what the server keeps). */
    static String server(String path) throws Exception {
        String token = AccountData.loadAccount(RuntimeEnvironment.getApplication()).getToken();
        return new OkHttpClient().newCall(new Request.Builder().url(SchoolServer.baseUrl() + path)
                .header("X-Auth-Token", token).build()).execute().body().string();
    }

    /** Runs the step with the back end stopped (requests fail on the network), then starts it again. */
    static void offline(Runnable step) throws Exception {
        int port = SchoolServer.getPort();
        SchoolServer.stop();
        try {
            step.run();
        } finally {
            SchoolServer.start(port);
        }
    }

    /** The rows a list shows, laid out. */
    static RecyclerView rows(Activity activity) {
        return layOut((RecyclerView) activity.findViewById(R.id.recyclerView));
    }

    /** The course name a row of a course list shows. */
    static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_courseName)).getText().toString();
    }
}
