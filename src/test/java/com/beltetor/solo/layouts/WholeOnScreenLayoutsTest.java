package com.beltetor.solo.layouts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.beltetor.instrument.dictionary.detail.ui.DetailActivity;
import com.beltetor.solo.R;
import com.beltetor.solo.index.index.IndexPageActivity;
import com.beltetor.solo.plugin.pro.Screens;
import com.beltetor.solo.plugin.pro.Vip;
import com.beltetor.solo.plugin.pro.course_detail.training.VipVideoTrainingActivity;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import server.VipApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Lists under a column of other views, a pager its pages outgrow, entries with no word, a missing player. */
public class WholeOnScreenLayoutsTest extends LayoutTestSupport {

    /** A view shown whole on the screen: none of it cut off by its parents or the window. */
    private static void assertWhole(String what, View view) {
        assertSeen(what, view);
        Rect seen = new Rect();
        view.getGlobalVisibleRect(seen);
        if (seen.width() != view.getWidth() || seen.height() != view.getHeight()) {
            throw new AssertionError(what + " is cut to " + seen.width() + "x" + seen.height() + " of " + view.getWidth() + "x" + view.getHeight());
        }
    }

    /** A finger's tap in the middle of what the screen shows of the view: the window hands the touch to whatever lies there. */
    private static void touch(String what, View view) {
        assertSeen(what, view);
        Rect seen = new Rect();
        if (!view.getGlobalVisibleRect(seen)) {
            throw new AssertionError(what + " is off the screen");
        }
        View window = view.getRootView();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
        pump();
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The results of a dictionary search fill the room under the search bar; a row is tapped there and opens its series. */
    @Test
    public void dictionarySearchResultsShowUnderTheSearchBar() {
        login("player");
        Activity home = launch(IndexPageActivity.class, new Intent(app(), IndexPageActivity.class).putExtra(IndexPageActivity.EXTRA_INDEX, 2));
        waitUntil("the search box", () -> findText(screen(home), "搜索吉他或品牌") != null);
        tap(screen(home), "搜索吉他或品牌");
        Activity search = open(nextStarted());
        EditText field = search.findViewById(R.id.et_search);
        field.setText("雅马哈");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Activity results = open(nextStarted());
        waitUntil("the results", () -> findText(screen(results), "雅马哈 LL16") != null);

        assertWhole("the search box", results.findViewById(R.id.et_search));
        // the list reaches from under the search bar and its filters to the screen's bottom
        assertEquals(bottom(results.findViewById(android.R.id.content)), bottom(results.findViewById(R.id.recycleview)));
        assertFalse("the back-to-top button before any scroll", results.findViewById(R.id.fab_top).isShown());
        touch("雅马哈 LL16", findText(screen(results), "雅马哈 LL16"));
        assertNotNull(Screens.startedOf(DetailActivity.class));
    }

    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }

    /** A brand of the dictionary's home lists its series on its page, under the brand and its sorts to the screen's bottom, and a series is tapped there. */
    @Test
    public void brandPageShowsItsSeries() {
        Activity home = launch(IndexPageActivity.class, new Intent(app(), IndexPageActivity.class).putExtra(IndexPageActivity.EXTRA_INDEX, 2));
        waitUntil("the brands", () -> findText(screen(home), "泰勒") != null);
        tap(screen(home), "泰勒");
        Activity brand = open(nextStarted());
        waitUntil("the series", () -> findText(screen(brand), "泰勒 214ce") != null);
        assertEquals(bottom(brand.findViewById(android.R.id.content)), bottom(brand.findViewById(R.id.recycleview)));
        touch("泰勒 214ce", findText(screen(brand), "泰勒 214ce"));
        assertNotNull(Screens.startedOf(DetailActivity.class));
    }

    /** A member's video practice lesson opens with its player and the word that asks to play. */
    @Test
    public void videoPracticeLessonShowsItsPlayer() {
        long me = login("max");
        Activity chapters = follow(Screens.route("/member/pratice_cards").putExtra("planId", Vip.buy(me, 1)).putExtra("chapterCount", 3));
        Screens.waitText(chapters, "视频练习：右手节奏");
        // the first visit's guide lies over the chapter until it is tapped away
        touch("the guide", findText(screen(chapters), "左右滑动切换乐章"));
        touch("视频练习", Screens.findText(chapters, "视频练习：右手节奏"));
        Activity lesson = open(Screens.startedOf(VipVideoTrainingActivity.class));
        waitUntil("the player", () -> lesson.findViewById(R.id.v_video) != null);
        assertSeen("the player", lesson.findViewById(R.id.v_video));
        assertWhole("点击播放视频", findText(screen(lesson), "点击播放视频"));
    }

    /** The level test's end, as its H5 page sends it (the tests' WebView runs no script). */
    private static void finishLevelTest(long userId, long categoryId) {
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(server().url() + "/activity/vip-exam/finish").openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            try (OutputStream out = post.getOutputStream()) {
                out.write(("userId=" + userId + "&categoryId=" + categoryId + "&answers=").getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, post.getResponseCode());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The learn tab's VIP card, its pages shown in turn as a swipe brings them. */
    private static ViewPager vipCard() {
        Activity home = launch(IndexPageActivity.class);
        waitUntil("the VIP card", () -> {
            ViewPager pager = home.findViewById(R.id.vp_card);
            return pager != null && pager.isShown() && pager.getAdapter() != null && pager.getChildCount() == 2;
        });
        return home.findViewById(R.id.vp_card);
    }

    private static View page(ViewPager pager, int index) {
        pager.setCurrentItem(index, false);
        pump();
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (shown == null || Math.abs(page.getLeft() - pager.getScrollX()) < Math.abs(shown.getLeft() - pager.getScrollX())) {
                shown = page;
            }
        }
        return shown;
    }

    /** Each page of the learn tab's VIP card shows its button whole, and the button does its job. */
    @Test
    public void vipCardPagesShowTheirButtonsWhole() {
        long me = login("amy");
        // guitar: no test yet (the level test); ukulele: tested, no plan yet (the plan)
        finishLevelTest(me, 2);
        ViewPager card = vipCard();
        assertWhole("开始测试", findText(page(card, 0), "开始测试"));
        assertWhole("制定计划", findText(page(card, 1), "制定计划"));
        touch("开始测试", findText(page(card, 0), "开始测试"));
        assertNotNull(Screens.startedOf(VipLevelTestGreetActivity.class));

        // guitar: tested and bought (to the course); ukulele: bought and run out (renew)
        finishLevelTest(me, 1);
        Vip.buy(me, 1);
        Vip.buy(me, 2);
        VipApi.current().expire(me, 2);
        card = vipCard();
        assertWhole("续费", findText(page(card, 1), "续费"));
        assertWhole("去上课", findText(page(card, 0), "去上课"));
        touch("去上课", findText(page(card, 0), "去上课"));
        assertNotNull(Screens.startedOfPath("/member/pratice_entrance"));
    }

    /** After checking in, the check-in page shows its card and the five share targets with their words; a target is tapped. */
    @Test
    public void checkInPageShowsItsShareTargets() {
        long me = login("rob");
        long planId = Vip.buy(me, 1);
        LearningTimeDao.getInstance(app()).recordLearningTimeAndSync(101, 1015, 7, planId, 10 * 60000L, 1);
        waitUntil("the study time", () -> VipApi.current().plan(planId).getJSONObject("days").size() == 1);
        Activity page = follow(Screens.route("/member/sign_in").putExtra("planId", planId).putExtra("isAutoSign", true));
        Screens.waitText(page, "练习不是为了完美，而是为了进步。");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitUntil("the share targets", () -> page.findViewById(R.id.v_share).isShown());

        assertSeen("the card", page.findViewById(R.id.v_card));
        for (String target : new String[]{"微信", "朋友圈", "微博", "QQ", "QQ空间"}) {
            assertWhole(target, findText(screen(page), target));
        }
        touch("微信", findText(screen(page), "微信"));
        assertTrue(Screens.toastText(), Screens.toastText().contains("微信"));
    }
}
