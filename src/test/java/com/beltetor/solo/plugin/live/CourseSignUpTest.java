package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import com.beltetor.solo.plugin.live.course.CourseItemSignUpActivity;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J21: signing up for a course from its detail page makes an order; paying it stays unpaid. */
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
}
