/*
 * Drives the course tab of MainActivity and checks its two linked lists: categories on one side
 * and, on the other, sections flattened into rows. In those rows each section's title comes first,
 * then a "全部" row, then its course types. A tap on a category replaces the section rows. A tap on
 * a type or "全部" row starts CourseTypeActivity with that row's name and id, a tap on a section
 * title starts nothing, and the search bar starts SearchCourseActivity. The expected names and ids
 * mirror what the app's back end answers, so they must change with that data.
 */
package com.talnezo.sdzxjy.course.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talnezo.sdzxjy.AppTestCase;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.MainActivity;
import com.talnezo.sdzxjy.course.activity.CourseTypeActivity;
import com.talnezo.sdzxjy.course.activity.SearchCourseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseTypeListFragmentTest extends AppTestCase {

    /** The names the list shows, in order. */
    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only the children the RecyclerView has laid out are read, so rows off screen are
        // missing. Every row layout must contain tv_courseTypeName, or the cast call fails with a
        // NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_courseTypeName)).getText().toString());
        }
        return names;
    }

    @Test
    public void categoriesShowTheirSectionsWhichOpenTheirCourses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.tab_course));
        // The search bar's parent serves as the tab's root, so the two list lookups stay inside
        // this tab.
        View tab = (View) activity.findViewById(R.id.ll_searchCourse).getParent();
        RecyclerView categories = tab.findViewById(R.id.recyclerView);
        RecyclerView sections = tab.findViewById(R.id.typeRecyclerView);
        // Both lists fill asynchronously, so the assertions need exactly two categories and at
        // least one section row first.
        waitFor(() -> categories.getChildCount() == 2 && sections.getChildCount() > 0);
        assertEquals(Arrays.asList("技能培训", "学历教育"), rows(categories));
        // Two sections of the first category, each laid out as title, "全部", then its types.
        assertEquals(Arrays.asList("3D打印", "全部", "建模基础", "打印实践", "编程开发", "全部", "Python", "Java"), rows(sections));

        // Index 1 is the second category, and its sections replace the first category's rows.
        click(categories.getChildAt(1));
        assertEquals(Arrays.asList("职业院校", "全部", "数控技术", "机电一体化", "硕士博士", "全部"), rows(sections));
        // Index 2 is the first type under the first section: its title is at 0 and its "全部" at 1.
        click(sections.getChildAt(2));
        Intent type = nextStarted(activity);
        assertEquals(CourseTypeActivity.class.getName(), type.getComponent().getClassName());
        assertEquals("数控技术", type.getStringExtra("pageName"));
        assertEquals("211", type.getStringExtra("typeId"));
        // A section's title opens nothing; its "全部" opens the whole section.
        click(sections.getChildAt(4));
        // Index 4 is the second section's title, so nothing is started and nextStarted gives null.
        assertEquals(null, nextStarted(activity));
        click(sections.getChildAt(5));
        Intent all = nextStarted(activity);
        assertEquals("全部", all.getStringExtra("pageName"));
        // The "全部" row carries the section's own id, 22, not one of its types' ids.
        assertEquals("22", all.getStringExtra("typeId"));
        click(activity.findViewById(R.id.ll_searchCourse));
        assertEquals(SearchCourseActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
