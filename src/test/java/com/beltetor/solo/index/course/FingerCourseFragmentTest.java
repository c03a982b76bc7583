package com.beltetor.solo.index.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.beltetor.solo.R;
import com.beltetor.solo.index.index.IndexPageActivity;
import com.beltetor.solo.index.index.IndexPagerAdapter;
import com.beltetor.solo.pay.MoneyTest;
import com.beltetor.solo.view.amap.CityEnterMapActivity;
import com.beltetor.solo.view.shopping_cart.view.ShoppingCartActivity;
import com.beltetor.solo.vip.CategoryPreferences;

import org.junit.Test;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home's second tab (选课): the day's good course, its list, the category and the cart icon. */
public class FingerCourseFragmentTest extends MoneyTest {

    /** The home's second tab, alone on a screen (the home's other tabs are other parts'). */
    public static class CourseTab extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.fragment_container_id);
            setContentView(content);
            Fragment tab = new IndexPagerAdapter(null, getSupportFragmentManager()).getItem(IndexPagerAdapter.TabIndex.COURSE);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_id, tab).commitNow();
            tab.setUserVisibleHint(true);
        }
    }

    private static Activity openCourseTab() {
        Activity home = launch(CourseTab.class);
        pump();
        return home;
    }

    @Test
    public void theDaysGoodCourseLeadsToTheListOfGoodCourses() {
        long category = CategoryPreferences.getCategoryId();
        long course = courseOnSale("teacher Li", "Guitar basics", 99);
        long yesterday = System.currentTimeMillis() - LiveApi.DAY;
        server().rest.pickTodayGood(category, course, yesterday, "适合零基础");
        // a pick for tomorrow doesn't show yet
        server().rest.pickTodayGood(category, courseOnSale("teacher Wang", "Chords", 49), yesterday + 2 * LiveApi.DAY, "明天见");
        signedIn("ann");

        Activity home = openCourseTab();
        waitUntil("the good course", () -> text(home).contains("今日好课"));
        String shown = text(home);
        assertTrue(shown, shown.contains("推荐理由   适合零基础"));
        assertFalse(shown, shown.contains("明天见"));

        tapRow(home, "日历");
        Activity list = follow(nextStarted());
        waitUntil("the list of good courses", () -> text(list).contains("Guitar basics"));
        shown = text(list);
        assertTrue(shown, shown.contains("今日好课"));
        assertTrue(shown, shown.contains("teacher Li"));
        assertFalse(shown, shown.contains("Chords"));
    }

    @Test
    public void theOrganizationsRowOpensItsMap() {
        server().rest.addOrganization(CategoryPreferences.getCategoryId(), 1);
        startApp();
        signedIn("ann");
        Activity home = launch(IndexPageActivity.class);
        tapRow(home, "选课");
        waitUntil("the organization's row", () -> text(home).contains("查看更多"));
        assertTrue(withText(home.getWindow().getDecorView(), "查看更多").get(0).getGlobalVisibleRect(new android.graphics.Rect()));
        tapRow(home, "查看更多");
        assertEquals(CityEnterMapActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theTopBarNamesTheInstrumentAndItsCartOpensForSignedInUsersOnly() {
        Activity home = openCourseTab();
        com.beltetor.solo.plugin.pro.Screens.touch(home.findViewById(R.id.v_shopping_cart));
        Intent next = nextStarted();
        assertEquals(com.beltetor.solo.login.login_main.view.FingerLoginActivity.class.getName(), next.getComponent().getClassName());

        signedIn("ann");
        Activity again = openCourseTab();
        waitUntil("the category name", () -> text(again).contains("搜索吉他课程"));
        com.beltetor.solo.plugin.pro.Screens.touch(again.findViewById(R.id.v_shopping_cart));
        assertEquals(ShoppingCartActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
