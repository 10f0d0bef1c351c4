package com.talnezo.sdzxjy.discover.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnezo.sdzxjy.AppTestCase;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.httpapi.HttpRequest;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the course detail, order and pay page tests. */
public abstract class CourseTestCase extends AppTestCase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens left open would still get the EventBus events of later tests. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The detail as the course lists open it, once the server's answers to it and its pages have arrived. */
    CourseDetailActivity detail(String courseId) {
        CourseDetailActivity a = open(CourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("courseBean", courseId));
        waitFor(() -> a.findViewById(R.id.img_courseBg).getTag() != null);
        settle();
        return a;
    }

    /** Waits until the app's requests have all been answered. */
    public static void settle() {
        OkHttpClient client = (OkHttpClient) ((Retrofit) ReflectionHelpers.getStaticField(HttpRequest.class, "retrofit")).callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int icon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.img_shoucang)).getDrawable()).getCreatedFromResId();
    }

    /** The rows of a list, laid out: the text of the view id in each. */
    static List<String> rows(RecyclerView list, int id) {
        layOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(((TextView) t).getText().toString());
        }
        return out;
    }
}
