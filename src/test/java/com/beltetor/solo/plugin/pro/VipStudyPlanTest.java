package com.beltetor.solo.plugin.pro;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.pro.chapter.VipChapterActivity;
import com.beltetor.solo.plugin.pro.learning_data.VipLearningDataH5Activity;
import android.webkit.WebView;
import org.robolectric.Shadows;

import org.junit.Test;

import server.VipApi;

import static com.beltetor.solo.plugin.pro.Screens.dialogText;
import static com.beltetor.solo.plugin.pro.Screens.findText;
import static com.beltetor.solo.plugin.pro.Screens.route;
import static com.beltetor.solo.plugin.pro.Screens.startedOf;
import static com.beltetor.solo.plugin.pro.Screens.tapText;
import static com.beltetor.solo.plugin.pro.Screens.waitText;
import static com.beltetor.solo.plugin.pro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The study plan's console, its chapters, and the lock on chapters and on a run-out plan. */
public class VipStudyPlanTest extends AppTest {

    private static Activity console(long planId) {
        return follow(route("/member/pratice_entrance").putExtra("planId", planId));
    }

    @Test
    public void fromTheConsoleToTheChapters() {
        long me = login("ivy");
        long planId = Vip.buy(me, 1);
        Activity console = console(planId);
        waitText(console, "ivy的吉他学习计划");
        tapText(console, "开始学习");
        Screens.waitFor("the chapters open", () -> console.isFinishing());
        Intent cards = startedOf(VipChapterActivity.class);
        assertNotNull(cards);
        assertEquals(3, cards.getIntExtra("chapterCount", 0));

        Activity chapters = follow(cards);
        waitText(chapters, "第1乐章");
        waitText(chapters, "视频课：吉他的基本姿势");
        assertNotNull(findText(chapters, "视频练习：右手节奏"));
        // the second chapter stays closed until the first has its study time
        ViewPager pager = (ViewPager) chapters.findViewById(R.id.vp_chapter);
        pager.setCurrentItem(1, false);
        pump();
        waitText(chapters, "第2乐章");
        waitText(chapters, "累计学习至少10分钟课时，才能解锁本乐章");
    }

    @Test
    public void theLearningReportOpensFromTheConsole() {
        long me = login("vic");
        long planId = Vip.buy(me, 1);
        Activity console = console(planId);
        waitText(console, "vic的吉他学习计划");
        tapText(console, "学习数据");
        Intent report = startedOf(VipLearningDataH5Activity.class);
        assertNotNull(report);
        Activity page = follow(report);
        WebView web = (WebView) page.findViewById(R.id.html5);
        waitFor("the report page", () -> String.valueOf(Shadows.shadowOf(web).getLastLoadedUrl()).endsWith("/activity/vip-exam/ldata.html?planId=" + planId));
        // the server serves the plan's data, and its share button calls the page's bridge
        String html;
        try (java.io.InputStream in = new java.net.URL(Shadows.shadowOf(web).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        assertTrue(html, html.contains("学习天数 0 天") && html.contains("FingerH5Ctrl.h5ToNative_screenshotShare("));
    }

    @Test
    public void aPlanWhoseValidityRanOutIsLocked() {
        long me = login("jon");
        long planId = Vip.buy(me, 1);
        VipApi.current().expire(me, 1);
        Activity console = console(planId);
        waitText(console, "jon的吉他学习计划");
        assertEquals(android.view.View.VISIBLE, console.findViewById(R.id.iv_lock).getVisibility());
        tapText(console, "开始学习");
        pump();
        // instead of the chapters, the class teacher's QR code to renew through
        assertTrue(!console.isFinishing());
        assertNull(startedOf(VipChapterActivity.class));
    }

    @Test
    public void anotherUsersPlanIsRefused() {
        long owner = login("kim");
        long planId = Vip.buy(owner, 1);
        login("lee");
        Activity console = console(planId);
        pump();
        assertNull(findText(console, "kim的吉他学习计划"));
        assertTrue(server().requests().toString().contains("/study/plan/" + planId + "/console"));
    }
}
