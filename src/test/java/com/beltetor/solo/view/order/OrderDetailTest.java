package com.beltetor.solo.view.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.pay.MoneyTest;
import com.beltetor.solo.plugin.live.course.CourseItemSignUpActivity;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Before;
import org.junit.Test;

import server.LiveApi;
import server.MoneyApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A course order left unpaid, seen on its own page (opened from an order link): cancelled there, or paid again. */
public class OrderDetailTest extends MoneyTest {
    private long me;
    private String orderCode;

    @Before
    public void anUnpaidOrder() {
        long course = courseOnSale("teacher Li", "Guitar basics", 99);
        me = signedIn("ann");
        // the user leaves the payment page without paying
        follow(IntentUtils.getCourseSignUpIntent(app(), course, money().skuOf(course))).finish();
        orderCode = LiveApi.current().ordersOf(me).get(0).getString("orderCode");
    }

    /** The order's page, as an order link (a message, a notification) opens it. */
    private Activity orderPage() {
        JSONObject link = new JSONObject();
        link.put("tradeOrderCode", orderCode);
        Activity detail = follow(IntentFactory.createIntent(app(), 12, link, false));
        assertEquals(OrderDetailActivity.class, detail.getClass());
        waitUntil("the order", () -> text(detail).contains("去付款"));
        return detail;
    }

    @Test
    public void anOrderIsCancelledFromItsPageWithAReason() {
        // the user came to the order's page from the list of sign-up orders
        follow(IntentUtils.getSignUpOrderIntent(app()));
        Activity detail = orderPage();
        tap(detail, "取消订单");
        tapDialog("选择取消原因");
        // the reasons come as the order list's menu
        chooseFromMenu("价格太高");
        waitUntil("the order is closed", () -> money().orderStatus(orderCode) == MoneyApi.CLOSED);
        assertEquals("价格太高", LiveApi.current().ordersOf(me).get(0).getString("closeReason"));
    }

    /** Picks an entry of the menu on top (its entries are rows of a list). */
    private static void chooseFromMenu(String entry) {
        ListView rows = null;
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(dialog().getWindow().getDecorView());
        while (rows == null && !views.isEmpty()) {
            View v = views.poll();
            if (v instanceof ListView) {
                rows = (ListView) v;
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        assertTrue("a menu is showing", rows != null);
        for (int i = 0; i < rows.getCount(); i++) {
            if (entry.equals(String.valueOf(rows.getItemAtPosition(i)))) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, rows.getItemIdAtPosition(i));
                pump();
                return;
            }
        }
        throw new AssertionError("no \"" + entry + "\" in the menu");
    }

    @Test
    public void anOrderIsPaidAgainFromItsPage() {
        Activity detail = orderPage();
        tap(detail, "去付款");
        assertTrue(detail.isFinishing());
        Intent next = nextStarted();
        assertEquals(CourseItemSignUpActivity.class.getName(), next.getComponent().getClassName());
        Activity payment = follow(next);
        // Alipay is reached and answers unpaid: the same order still waits
        tapRow(payment, "支付宝");
        tap(payment, "去支付宝支付¥99.00");
        assertEquals(1, LiveApi.current().ordersOf(me).size());
        assertEquals(MoneyApi.WAIT_PAY, money().orderStatus(orderCode));
    }
}
