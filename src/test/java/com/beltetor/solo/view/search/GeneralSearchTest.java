package com.beltetor.solo.view.search;

import android.app.Activity;
import android.view.View;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.beltetor.solo.plugin.community.FeedSupport;
import com.beltetor.solo.plugin.community.FeedTest;
import com.beltetor.solo.view.search.general.GeneralSearchActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The general search: from the community's search bar, with tabs, hot words and history. */
@Config(qualifiers = "w400dp-h2000dp")
public class GeneralSearchTest extends FeedTest {

    private Activity openSearch() {
        View home = openCommunity();
        FeedSupport.click(home.findViewById(com.beltetor.solo.R.id.ll_search));
        Intent next = nextStarted();
        assertEquals(GeneralSearchActivity.class.getName(), next.getComponent().getClassName());
        return follow(next);
    }

    private static void search(Activity activity, String keyword) {
        EditText box = (EditText) activity.findViewById(com.beltetor.solo.R.id.et_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pump();
    }

    /** The text of the result tab on show. */
    private static String page(Activity activity) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(com.beltetor.solo.R.id.view_pager);
        android.support.v4.app.FragmentStatePagerAdapter tabs = (android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter();
        return visibleText(tabs.getItem(pager.getCurrentItem()).getView());
    }

    @Test
    public void findsPostsAndPeopleInTabs() {
        login("bossa_fan");
        login("bob");
        FeedSupport.publish("Blue Bossa", "a jazz standard");
        FeedSupport.publish("Autumn leaves", "another standard");
        login("ann");
        Activity search = openSearch();

        search(search, "bossa");

        String composite = page(search);
        assertTrue(composite, composite.contains("Blue Bossa"));
        assertTrue(composite, composite.contains("bossa_fan"));
        assertFalse(composite, composite.contains("Autumn leaves"));
        FeedSupport.tap(search, "用户");
        pump();
        assertTrue(page(search), page(search).contains("bossa_fan"));
        FeedSupport.tap(search, "帖子");
        pump();
        assertTrue(page(search), page(search).contains("Blue Bossa"));
        assertFalse(page(search), page(search).contains("bossa_fan"));
    }

    @Test
    public void pullingThePostTabReloadsItFromTheTop() {
        login("bob");
        FeedSupport.publish("Blue Bossa", "a jazz standard");
        login("ann");
        Activity search = openSearch();
        search(search, "bossa");
        FeedSupport.tap(search, "帖子");
        pump();
        FeedSupport.publish("Bossa nova", "a new one");

        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) search.findViewById(com.beltetor.solo.R.id.view_pager);
        pullToRefresh(((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());

        assertTrue(page(search), page(search).contains("Bossa nova"));
    }

    @Test
    public void aKeywordWithAnAmpersandIsSearchedWhole() {
        login("bob");
        FeedSupport.publish("Tom & Jerry", "a duet for two guitars");
        FeedSupport.publish("Tom Sawyer", "a rock song");
        login("ann");
        Activity search = openSearch();

        search(search, "Tom & Jerry");
        FeedSupport.tap(search, "帖子");
        pump();

        assertTrue(page(search), page(search).contains("Tom & Jerry"));
        assertFalse(page(search), page(search).contains("Tom Sawyer"));
    }

    @Test
    public void findsLiveCoursesInTheirTab() {
        long teacher = login("teacher");
        server.LiveApi.current().publishCourse(teacher, "Bossa guitar course", 4, 99, 3, System.currentTimeMillis() + server.LiveApi.DAY);
        server.LiveApi.current().publishCourse(teacher, "Piano basics", 6, 99, 3, System.currentTimeMillis() + server.LiveApi.DAY);
        login("ann");
        Activity search = openSearch();

        search(search, "bossa");
        assertTrue(page(search), page(search).contains("Bossa guitar course"));
        FeedSupport.tap(search, "直播课程");
        pump();

        assertTrue(page(search), page(search).contains("Bossa guitar course"));
        assertFalse(page(search), page(search).contains("Piano basics"));
    }

    @Test
    public void findsVideoCoursesAmongTheResults() {
        login("ann");
        Activity search = openSearch();

        search(search, "指弹");

        assertTrue(page(search), page(search).contains("指弹进阶"));
    }

    @Test
    public void hotWordsAndHistoryLeadToSearches() {
        login("bob");
        FeedSupport.publish("Blue Bossa", "a jazz standard");
        login("carl");
        Activity first = openSearch();
        search(first, "bossa");
        search(first, "bossa");
        first.finish();
        pump();
        login("ann");

        Activity search = openSearch();
        assertTrue(text(search), text(search).contains("bossa"));
        FeedSupport.tap(search, "bossa");
        pump();
        assertTrue(page(search), page(search).contains("Blue Bossa"));
        search.finish();
        pump();

        Activity again = openSearch();
        assertTrue(text(again), text(again).contains("历史搜索"));
    }

    @Test
    public void theBoxsClearMarkTakesAFingerAndEmptiesIt() {
        login("ann");
        Activity search = openSearch();
        EditText box = (EditText) search.findViewById(com.beltetor.solo.R.id.et_search);
        box.requestFocus();
        box.setText("bossa");
        pump();

        android.graphics.drawable.Drawable clear = box.getCompoundDrawables()[2];
        float finger = 32 * box.getResources().getDisplayMetrics().density;
        assertTrue("clear mark " + clear.getBounds(), clear.getBounds().width() >= finger && clear.getBounds().height() >= finger);
        int[] at = new int[2];
        box.getLocationInWindow(at);
        float x = at[0] + box.getWidth() - box.getPaddingRight() - clear.getBounds().width() / 2f;
        float y = at[1] + box.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        box.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        box.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        pump();

        assertEquals("", box.getText().toString());
    }

    @Test
    public void emptyKeywordIsRefusedAndNoMatchShowsHotPosts() {
        login("bob");
        FeedSupport.publish("Blue Bossa", "a jazz standard");
        login("ann");
        Activity search = openSearch();

        search(search, "   ");
        assertEquals("搜索内容不能为空", toast());

        search(search, "polka");
        String shown = page(search);
        assertTrue(shown, shown.contains("没有找到相关结果"));
        assertTrue(shown, shown.contains("Blue Bossa"));
    }
}
