package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.plugin.live.coupon.CouponDetailActivity;
import com.beltetor.solo.plugin.live.coupon.CouponSelectActivity;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My coupons, a coupon's detail, taking a teacher's coupon and using it at checkout. */
public class CouponTest extends LiveTest {

    private long teacher;
    private long course;

    private void aCourseWithCoupons() {
        teacher = server().users.create("王老师");
        course = live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        live().publishCourse(teacher, "指弹进阶", 4, 199, 3, System.currentTimeMillis() + LiveApi.DAY);
    }

    /** Usable and expired coupons are listed apart; a coupon shows the courses it fits. */
    @Test
    public void myCouponsAndTheirCourses() {
        aCourseWithCoupons();
        long forCourse = live().addCoupon(teacher, course, "入门课专享券", 20, 50, 10);
        long old = live().addCoupon(teacher, null, "老学员券", 30, 100, 10);
        long me = login("学生");
        live().giveCoupon(me, forCourse, System.currentTimeMillis() + LiveApi.DAY);
        live().giveCoupon(me, old, System.currentTimeMillis() - LiveApi.DAY);

        final Activity usable = open(IntentUtils.getCouponManagerIntent(app(), 0));
        waitForText(usable, "入门课专享券");
        // the row shows what the coupon is for and until when
        LiveTestViews.seen(usable, "限民谣吉他入门可用");
        LiveTestViews.seen(usable, "有效期至");
        assertFalse(text(usable).contains("老学员券"));
        final Activity expired = open(IntentUtils.getCouponManagerIntent(app(), 1));
        waitForText(expired, "老学员券");
        assertTrue(text(expired).contains("已过期"));

        LiveTestViews.tap(usable, "入门课专享券");
        Intent next = nextStarted();
        assertEquals(CouponDetailActivity.class.getName(), next.getComponent().getClassName());
        final Activity detail = open(next);
        waitForText(detail, "民谣吉他入门");
        assertFalse(text(detail).contains("指弹进阶"));
    }

    /** At checkout, 优惠券 opens the coupon choice, where the user picks the named coupon. */
    private void chooseCoupon(Activity pay, String coupon) {
        waitForText(pay, "去微信支付");
        LiveTestViews.tap(pay, "优惠券");
        Intent choose = Shadows.shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(CouponSelectActivity.class.getName(), choose.getComponent().getClassName());
        final Activity select = open(choose);
        waitForText(select, coupon);
        LiveTestViews.tap(select, coupon);
        ShadowActivity shadowSelect = Shadows.shadowOf(select);
        Shadows.shadowOf(pay).receiveResult(choose, shadowSelect.getResultCode(), shadowSelect.getResultIntent());
    }

    /** A coupon that covers part of the price leaves the rest to pay, in yuan and fen. */
    @Test
    public void aPartCouponLeavesTheRestToPay() {
        aCourseWithCoupons();
        long forCourse = live().addCoupon(teacher, course, "入门课专享券", 20, 50, 10);
        long me = login("学生");
        live().giveCoupon(me, forCourse, System.currentTimeMillis() + LiveApi.DAY);
        final Activity pay = open(IntentUtils.getCourseSignUpIntent(app(), course, live().skusOf(course).get(0)));
        chooseCoupon(pay, "入门课专享券");
        waitForText(pay, "79.00");
    }

    /** A coupon taken on the detail page is chosen at checkout; covering the price, it settles the order. */
    @Test
    public void couponTakenOnTheDetailPaysTheOrder() {
        aCourseWithCoupons();
        live().addCoupon(teacher, course, "入门课全免券", 99, 0, 1);
        long me = login("学生");
        final Activity detail = open(IntentUtils.getTeachShopDetailIntent(app(), course));
        waitForText(detail, "领券");
        LiveTestViews.tap(detail, "领券");
        waitUntil("the coupon dialog", () -> ShadowDialog.getLatestDialog() != null && LiveTestViews.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "领取") != null);
        Dialog coupons = ShadowDialog.getLatestDialog();
        LiveTestViews.tap(coupons.getWindow().getDecorView(), "领取");
        waitUntil("the coupon is taken", () -> live().couponsOf(me).size() == 1);

        final Activity pay = open(IntentUtils.getCourseSignUpIntent(app(), course, live().skusOf(course).get(0)));
        chooseCoupon(pay, "入门课全免券");
        waitForText(pay, "确定");

        LiveTestViews.tap(pay, "确定");
        waitFor("the order is settled", pay, () -> live().ordersOf(me).get(0).getIntValue("status") == 1);
        List<JSONObject> mine = live().couponsOf(me);
        assertEquals(1, mine.get(0).getIntValue("status"));
        assertTrue(live().isStudent(me, live().skusOf(course).get(0)));
    }
}
