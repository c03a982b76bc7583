package com.beltetor.solo.pay;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.solo.utils.IntentUtils;
import com.jdpaysdk.author.JDPayActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.LiveApi;
import server.MoneyApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A course sign-up paid with JD Pay: JD Pay is given the server's order and answers unpaid. */
public class JdPayTest extends MoneyTest {

    @Test
    public void jdPayIsGivenTheOrderAndTheOrderWaits() {
        long course = courseOnSale("teacher Li", "Guitar basics", 99);
        long me = signedIn("ann");
        Activity payment = follow(IntentUtils.getCourseSignUpIntent(app(), course, money().skuOf(course)));
        waitUntil("the payment page", () -> text(payment).contains("京东支付"));
        tapRow(payment, "京东支付");
        tap(payment, "去京东支付¥99.00");

        Intent jd = nextStarted();
        assertEquals(JDPayActivity.class.getName(), jd.getComponent().getClassName());
        String orderCode = LiveApi.current().ordersOf(me).get(0).getString("orderCode");
        assertEquals(orderCode, jd.getStringExtra("orderId"));

        // JD Pay's screen answers, and its answer comes back to the payment page
        Activity answer = follow(jd);
        assertTrue(answer.isFinishing());
        ShadowActivity jdScreen = Shadows.shadowOf(answer);
        Shadows.shadowOf(payment).receiveResult(jd, jdScreen.getResultCode(), jdScreen.getResultIntent());
        pump();
        assertEquals(MoneyApi.WAIT_PAY, money().orderStatus(orderCode));
        assertFalse(payment.isFinishing());
        for (android.app.Dialog wait : ShadowDialog.getShownDialogs()) {
            assertFalse("the wait is closed", wait.isShowing());
        }
    }
}
