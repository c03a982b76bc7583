package com.beltetor.solo.plugin.pro;

import android.app.Activity;
import android.view.View;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.plugin.pro.sign_in.view.VipSignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.VipApi;

import static com.beltetor.solo.plugin.pro.Screens.route;
import static com.beltetor.solo.plugin.pro.Screens.toastText;
import static com.beltetor.solo.plugin.pro.Screens.waitFor;
import static com.beltetor.solo.plugin.pro.Screens.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The daily check-in of the study plan, and its share panel. */
public class VipCheckInTest extends AppTest {

    /** The check-in page as the console's check-in button opens it: it checks in by itself. */
    private static Activity checkIn(long planId) {
        Activity page = follow(route("/member/sign_in").putExtra("planId", planId).putExtra("isAutoSign", true));
        waitText(page, "练习不是为了完美，而是为了进步。");
        // the page checks in a second after showing the day's data
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return page;
    }

    @Test
    public void checkInAfterStudying() {
        long me = login("rob");
        long planId = Vip.buy(me, 1);
        // ten minutes in a lesson of the first chapter, recorded as the lesson screens do on leaving
        LearningTimeDao.getInstance(app()).recordLearningTimeAndSync(101, 1015, 7, planId, 10 * 60000L, 1);
        waitFor("the study time", () -> VipApi.current().plan(planId).getJSONArray("clocks") != null
                && VipApi.current().plan(planId).getJSONObject("days").size() == 1);

        Activity page = checkIn(planId);
        waitText(page, "10min");
        waitFor("checked in", () -> VipApi.current().plan(planId).getJSONArray("clocks").size() == 1);
        waitFor("the share panel", () -> page.findViewById(R.id.v_share).getVisibility() == View.VISIBLE);
        // the page tells of the success and shows the day checked in
        waitFor("the success", () -> toastText().contains("打卡成功"));
        waitText(page, "今日已打卡");
        // the close button under the card ends the page
        View close = page.findViewById(R.id.iv_close);
        close.requestRectangleOnScreen(new android.graphics.Rect(0, 0, close.getWidth(), close.getHeight()), true);
        Screens.touch(close);
        assertTrue(page.isFinishing());
    }

    @Test
    public void noCheckInWithoutStudyAndOnlyOnceADay() {
        long me = login("sue");
        long planId = Vip.buy(me, 1);
        checkIn(planId);
        waitFor("the refusal", () -> toastText().contains("今天还没有学习，先去上课吧"));
        assertEquals(0, VipApi.current().plan(planId).getJSONArray("clocks").size());

        LearningTimeDao.getInstance(app()).recordLearningTimeAndSync(101, 1015, 7, planId, 60000L, 1);
        waitFor("the study time", () -> VipApi.current().plan(planId).getJSONObject("days").size() == 1);
        checkIn(planId);
        waitFor("checked in", () -> VipApi.current().plan(planId).getJSONArray("clocks").size() == 1);
        checkIn(planId);
        waitFor("the second refusal", () -> toastText().contains("今天已经打过卡了"));
        assertTrue(VipApi.current().plan(planId).getJSONArray("clocks").size() == 1);
    }

    @Test
    public void closedWhileCheckingIn() throws InterruptedException {
        long me = login("ned");
        long planId = Vip.buy(me, 1);
        LearningTimeDao.getInstance(app()).recordLearningTimeAndSync(101, 1015, 7, planId, 60000L, 1);
        waitFor("the study time", () -> VipApi.current().plan(planId).getJSONObject("days").size() == 1);
        ActivityController<VipSignInActivity> page = Robolectric.buildActivity(VipSignInActivity.class,
                route("/member/sign_in").putExtra("planId", planId)).setup();
        waitText(page.get(), "练习不是为了完美，而是为了进步。");
        // the user checks in and closes the page once the server has it, before the answer comes
        page.get().findViewById(R.id.tv_sign_in).performClick();
        for (long end = System.currentTimeMillis() + 10000; VipApi.current().plan(planId).getJSONArray("clocks").size() == 0
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(15);
        }
        page.pause().stop().destroy();
        pump();
        assertEquals(1, VipApi.current().plan(planId).getJSONArray("clocks").size());
        // the closed page shows nothing of the answer
        assertEquals("", toastText());
    }
}
