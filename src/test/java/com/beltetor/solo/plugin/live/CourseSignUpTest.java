package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSONObject;

import com.alipay.sdk.app.PayTask;
import com.beltetor.solo.plugin.live.course.CourseItemSignUpActivity;
import com.beltetor.solo.plugin.live.course.CourseSignUpSuccessActivity;
import com.beltetor.solo.view.userdetail.UserCenterLivingActivity;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Signing up for a course from its detail page makes an order; paying it stays unpaid. Once paid, the success page. */
public class CourseSignUpTest extends LiveTest {

    @Test
    public void signUpMakesAnOrderThatStaysUnpaid() {
        LiveApi live = LiveApi.current();
        long teacher = server().users.create("王老师");
        long course = live.publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        long me = login("学生");
        final Activity detail = open(IntentUtils.getTeachShopDetailIntent(app(), course));
        waitForText(detail, "民谣吉他入门");

        LiveTestViews.tap(detail, "立即报名");
        try {
            waitUntil("the picker is open", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } catch (AssertionError e) {
            throw new AssertionError(text(detail) + server().requests(), e);
        }
        Dialog picker = ShadowDialog.getLatestDialog();
        LiveTestViews.tap(picker.getWindow().getDecorView(), "第1期");
        LiveTestViews.tap(picker.getWindow().getDecorView(), "提交订单");
        Intent next = nextStarted();
        assertEquals(CourseItemSignUpActivity.class.getName(), next.getComponent().getClassName());
        final Activity pay = open(next);
        waitForText(pay, "去微信支付");
        List<JSONObject> orders = live.ordersOf(me);
        assertEquals(1, orders.size());

        LiveTestViews.tap(pay, "支付宝");
        LiveTestViews.tap(pay, "去支付宝支付");
        pump();

        assertEquals(0, orders.get(0).getIntValue("status"));
        assertFalse(live.isStudent(me, orders.get(0).getLongValue("skuId")));
        assertTrue(text(pay).contains("民谣吉他入门"));
    }

    /** WeChat Pay: the sign-up's payment goes to WeChat, which (its stand-in) leaves it unpaid. */
    @Test
    public void wechatPayOfASignUpGoesToWechatAndStaysUnpaid() {
        LiveApi live = LiveApi.current();
        long teacher = server().users.create("王老师");
        long course = live.publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        long me = login("学生");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Shadows.shadowOf(app().getPackageManager()).installPackage(wechat);
        final Activity pay = open(IntentUtils.getCourseSignUpIntent(app(), course, live.skusOf(course).get(0)));
        waitForText(pay, "去微信支付");

        LiveTestViews.tap(pay, "去微信支付");
        waitUntil("WeChat is asked to pay", () -> peekStarted() != null);
        Intent answer = nextStarted();
        assertEquals("com.beltetor.solo.wxapi.WXPayEntryActivity", answer.getComponent().getClassName());
        open(answer);

        JSONObject order = live.ordersOf(me).get(0);
        assertEquals(0, order.getIntValue("status"));
        assertFalse(live.isStudent(me, order.getLongValue("skuId")));
    }

    /** Paid (the payment service told the server): the success page, the phone reminders go to, related courses. */
    @Test
    public void aPaidSignUpEndsOnTheSuccessPage() {
        LiveApi live = LiveApi.current();
        long teacher = server().users.create("王老师");
        long course = live.publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        live.publishCourse(teacher, "指弹吉他进阶", 4, 199, 3, System.currentTimeMillis() + LiveApi.DAY);
        final long me = server().users.createWithPhone("学生", "13812345678", null);
        loginAs(me);
        final Activity pay = open(IntentUtils.getCourseSignUpIntent(app(), course, live.skusOf(course).get(0)));
        waitForText(pay, "去微信支付");
        PayTask.answerWith(orderInfo -> {
            server().money.markPaid(live.ordersOf(me).get(0).getString("orderCode"));
            return "resultStatus={9000};result={};memo={}";
        });
        try {
            LiveTestViews.tap(pay, "支付宝");
            LiveTestViews.tap(pay, "去支付宝支付");
            waitFor("the payment page closes", pay, pay::isFinishing);
        } finally {
            PayTask.answerWith(null);
        }
        Intent next = nextStarted();
        assertEquals(CourseSignUpSuccessActivity.class.getName(), next.getComponent().getClassName());

        final Activity success = open(next);
        waitForText(success, "指弹吉他进阶");
        assertTrue(text(success).contains("相关课程"));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(LiveTestViews.text(notice.getWindow().getDecorView()), LiveTestViews.text(notice.getWindow().getDecorView()).contains("138****5678"));
        LiveTestViews.tap(notice.getWindow().getDecorView(), "我知道了");
        LiveTestViews.tap(success, "查看我的课程");
        assertEquals(UserCenterLivingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
