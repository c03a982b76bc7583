package com.beltetor.solo.view.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.beltetor.solo.R;
import com.beltetor.solo.pay.MoneyTest;
import com.beltetor.solo.manager.TradeOrderManager;
import com.beltetor.solo.plugin.live.course.CourseItemSignUpActivity;
import com.beltetor.solo.plugin.live.course.CourseSignUpSuccessActivity;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.setting.FAQActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import server.LiveApi;
import server.MoneyApi;

import static com.beltetor.media.MediaTesting.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Signing up for a course: the order, its payment, and the order list. */
public class CourseOrderTest extends MoneyTest {
    private long course;
    private long me;

    @Before
    public void courseOnSale() {
        course = courseOnSale("teacher Li", "Guitar basics", 99);
        me = signedIn("ann");
    }

    @After
    public void alipayUnpaidAgain() {
        PayTask.answerWith(null);
    }

    private CourseItemSignUpActivity openPayment() {
        return (CourseItemSignUpActivity) follow(IntentUtils.getCourseSignUpIntent(app(), course, money().skuOf(course)));
    }

    private String orderCode() {
        return LiveApi.current().ordersOf(me).get(0).getString("orderCode");
    }

    private int orderStatus() {
        return money().orderStatus(orderCode());
    }

    @Test
    public void anUnpaidOrderIsListedThenCancelledAndDeleted() {
        CourseItemSignUpActivity payment = openPayment();
        String shown = text(payment);
        assertTrue(shown, shown.contains("Guitar basics"));
        assertTrue(shown, shown.contains("去微信支付¥99.00"));

        // Alipay is reached, the user doesn't pay: the order waits
        tapRow(payment, "支付宝");
        tap(payment, "去支付宝支付¥99.00");
        pump();
        assertFalse(payment.isFinishing());
        assertEquals(MoneyApi.WAIT_PAY, orderStatus());

        Activity orders = follow(IntentUtils.getSignUpOrderIntent(app()));
        shown = text(orders);
        assertTrue(shown, shown.contains("Guitar basics"));
        assertTrue(shown, shown.contains("等待付款"));
        assertTrue(shown, shown.contains("¥99"));
        assertTrue(shown, shown.contains("去付款"));

        // the unpaid order is on the "all" and "to pay" tabs; the first tab shows
        cancelFirstOrder(orders);
        assertEquals(MoneyApi.CLOSED, orderStatus());
        assertEquals("价格太高", LiveApi.current().ordersOf(me).get(0).getString("closeReason"));

        tap(orders, "删除订单");
        tapDialog("确定");
        waitUntil("the order leaves the list", () -> !text(orders).contains("Guitar basics"));
        assertTrue(money().isDeleted(orderCode()));
    }

    @Test
    public void deletingAnOrderAlreadyDeletedElsewhereTakesTheSpinnerAway() {
        openPayment().finish();
        Activity orders = follow(IntentUtils.getSignUpOrderIntent(app()));
        cancelFirstOrder(orders);

        // the user deletes the order on another phone; this list still shows it
        TradeOrderManager.getInstance().deleteOrder(app(), orderCode(), new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
            }
        });
        waitUntil("deleted elsewhere", () -> money().isDeleted(orderCode()));

        tap(orders, "删除订单");
        tapDialog("确定");
        waitUntil("the server's answer", () -> toastText() != null && toastText().contains("订单不存在"));
        pump();
        // the loading dialog (its message is empty here) is gone, as is the confirm dialog
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(textOf(shown), shown.isShowing() && shown.findViewById(R.id.tv_dialog_message) != null);
        }
    }

    /** Cancels the first order that the list shows, for the reason 价格太高. */
    private void cancelFirstOrder(Activity orders) {
        withText(orders.getWindow().getDecorView(), "取消订单").get(0).performClick();
        tapDialog("选择取消原因");
        orders.onContextItemSelected(new RoboMenuItem(4));
        waitUntil("the order shows as cancelled", () -> text(orders).contains("订单已取消"));
    }

    @Test
    public void withoutWechatThePaymentFailsAndTheOrderWaits() {
        CourseItemSignUpActivity payment = openPayment();
        tap(payment, "去微信支付¥99.00");
        assertEquals("未安装微信", toastText());
        assertEquals(MoneyApi.WAIT_PAY, orderStatus());
    }

    @Test
    public void aPaymentTheServerHasSeenOpensTheSignUpSuccess() {
        CourseItemSignUpActivity payment = openPayment();
        // the user pays in the Alipay app, and Alipay tells the server
        PayTask.answerWith(orderInfo -> {
            money().markPaid(orderCode());
            return "resultStatus={9000};result={};memo={}";
        });
        tapRow(payment, "支付宝");
        tap(payment, "去支付宝支付¥99.00");
        waitUntil("the payment page closes", payment::isFinishing);
        Intent next = nextStarted();
        assertEquals(CourseSignUpSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MoneyApi.PAID, orderStatus());
    }

    @Test
    public void aPaymentTheServerHasNotSeenIsCheckedAgainOnRefresh() {
        // the user pays in the Alipay app; the server hasn't heard of it yet
        PayTask.answerWith(orderInfo -> "resultStatus={9000};result={};memo={}");
        CourseItemSignUpActivity payment = openPayment();
        tapRow(payment, "支付宝");
        tap(payment, "去支付宝支付¥99.00");
        waitUntil("the retry dialog", () -> dialogText().contains("未能获取支付结果，请刷新重试"));
        assertFalse(payment.isFinishing());

        money().markPaid(orderCode());
        tapDialog("刷新");
        waitUntil("the payment page closes", payment::isFinishing);
    }

    @Test
    public void thePurseAlonePaysWhenItHoldsEnough() {
        LiveApi.current().setPurse(me, 100);
        CourseItemSignUpActivity payment = openPayment();
        String shown = text(payment);
        assertTrue(shown, shown.contains("零钱余额 ¥100"));
        tap(payment, "零钱支付");
        waitUntil("the payment page closes", payment::isFinishing);
        assertEquals(MoneyApi.PAID, orderStatus());
        assertEquals(1.0, LiveApi.current().purse(me), 0.001);
    }

    @Test
    public void theMoreMenuOfAnOrderCopiesItAndReachesCustomerService() {
        openPayment().finish();
        Activity orders = follow(IntentUtils.getSignUpOrderIntent(app()));
        withText(orders.getWindow().getDecorView(), "更多").get(0).performClick();
        pump();
        assertTrue(dialogText(), dialogText().contains(orderCode()));

        tapDialog("复制");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getText().toString();
        assertTrue(copied, copied.startsWith("课程名称：Guitar basics\n"));
        assertTrue(copied, copied.endsWith("订单编号：" + orderCode()));

        withText(orders.getWindow().getDecorView(), "更多").get(0).performClick();
        pump();
        tapDialog("联系客服");
        Intent next = nextStarted();
        assertEquals(FAQActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("?isFeedbackCommit=1#/live?courseItemId=" + course, next.getStringExtra("urlExtra"));
    }
}
