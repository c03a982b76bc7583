package com.beltetor.solo.user;

import android.app.Activity;

import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.plugin.community.FeedSupport;
import com.beltetor.solo.view.point.IncPointActivity;
import com.beltetor.solo.view.point.IncPointExchangeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My points: the daily sign-in and its streak, the tasks, the points history. */
public class PointsTest extends UserPartTest {

    @Test
    public void dailySignInEarnsPointsOnceADayAndGrowsWithTheStreak() {
        long alice = login("alice");
        Activity points = open(IncPointActivity.class);
        assertShows(points, "今日可得5积分", "每日签到", "+5积分");

        click(points, R.id.tv_sign);
        assertEquals(5, server().userPages.pointsOf(alice));
        assertShows(points, "已签到", "明日可得6积分", "1\n连续签到");

        Answer again = request(cb -> UserApi.getInstance().submitUserAction(app(), cb));
        assertEquals("今天已经签到过了", again.failure);
        assertEquals(5, server().userPages.pointsOf(alice));

        server().userPages.passDays(1);
        Activity tomorrow = open(IncPointActivity.class);
        assertShows(tomorrow, "今日可得6积分");
        click(tomorrow, R.id.tv_sign);
        assertEquals(11, server().userPages.pointsOf(alice));
        assertShows(tomorrow, "2\n连续签到", "2\n累计签到");

        click(tomorrow, R.id.iv_rigth_text);
        assertShows(openIntent(nextStarted()), "积分明细", "每日签到", "+6", "+5");
    }

    @Test
    public void aMissedDayStartsTheStreakAgain() {
        login("alice");
        click(open(IncPointActivity.class), R.id.tv_sign);
        server().userPages.passDays(2);
        assertShows(open(IncPointActivity.class), "今日可得5积分", "0\n连续签到", "1\n累计签到");
    }

    @Test
    public void aOneTimeTaskPaysOnce() {
        long alice = login("alice");
        server().users.profile(alice).put("iconPath", "/upload/files/alice.jpg");
        server().users.profile(alice).put("userDesc", "爱弹吉他");
        assertShows(open(IncPointActivity.class), "完善资料", "已完成");
        assertEquals(20, server().userPages.pointsOf(alice));
        assertShows(open(IncPointActivity.class), "我的积分  20");
        assertEquals(20, server().userPages.pointsOf(alice));
    }

    @Test
    public void anExchangeSpendsThePointsAndClosesTheExchangeScreen() {
        long alice = login("alice");
        server().userPages.addPoints(alice, 500, "每日签到");
        Activity exchange = open(IncPointExchangeActivity.class);
        click(exchange, R.id.btn_exchange);
        FeedSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认兑换");
        pump();
        assertEquals(0, server().userPages.pointsOf(alice));
        assertEquals(5.0, server().userPages.exchangedMoney(alice), 0.001);
        // the screen closes, so a later exchange starts from a fresh balance
        assertTrue(exchange.isFinishing());
    }
}
