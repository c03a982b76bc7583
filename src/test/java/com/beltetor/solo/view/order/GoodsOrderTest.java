package com.beltetor.solo.view.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.TradeOrderCreateRequest;
import com.beltetor.solo.dto.TradeOrderCreateResultResponse;
import com.beltetor.solo.dto.TradeOrderItemCreateRequest;
import com.beltetor.solo.index.index.IndexPageActivity;
import com.beltetor.solo.manager.TradeOrderManager;
import com.beltetor.solo.pay.MoneyTest;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import server.MoneyApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A goods order left unpaid, paid again from its page: the goods' confirm page makes the order, Alipay answers unpaid. */
public class GoodsOrderTest extends MoneyTest {

    /** What the goods' confirm page sends when the user submits two of the goods (the user then leaves Alipay). */
    private static String anOrder(long goods, long fen, long addressId) {
        TradeOrderItemCreateRequest line = new TradeOrderItemCreateRequest();
        line.setItemId(goods);
        line.setItemSkuId(goods);
        line.setQuantity(2);
        TradeOrderCreateRequest request = new TradeOrderCreateRequest();
        request.setPayWay(1);
        request.setUserShippingAddressId(addressId);
        Money amount = new Money();
        amount.setValue((double) fen);
        request.setAmount(amount);
        ArrayList<TradeOrderItemCreateRequest> lines = new ArrayList<>();
        lines.add(line);
        request.setTradeOrderItemCreateRequestList(lines);
        final AtomicReference<String> code = new AtomicReference<>();
        TradeOrderManager.getInstance().createTradeOrder(app(), request, new OkHttpRequestCallBack<TradeOrderCreateResultResponse>() {
            @Override
            public void onBizSuccess(TradeOrderCreateResultResponse created) {
                code.set(created.getTradeOrderCode());
            }
        });
        waitUntil("the order", () -> code.get() != null);
        return code.get();
    }

    @Test
    public void aGoodsOrderIsPaidAgainFromItsPage() {
        long strings = money().addShopItem("Guitar strings", "Phosphor bronze, 6 strings", 2900, 50);
        long me = signedIn("ann");
        String first = anOrder(strings, 5800, anAddress());

        // the order's page, as an order link opens it
        JSONObject link = new JSONObject();
        link.put("tradeOrderCode", first);
        Activity detail = follow(IntentFactory.createIntent(app(), 12, link, false));
        waitUntil("the order", () -> text(detail).contains("去付款"));
        tap(detail, "去付款");
        Intent next = nextStarted();
        assertEquals(PurchaseSignUpActivity.class.getName(), next.getComponent().getClassName());
        Activity signUp = follow(next);
        waitUntil("the goods are handed on", signUp::isFinishing);
        Activity confirm = follow(nextStarted());
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        waitUntil("the price", () -> text(confirm).contains("¥58"));
        assertTrue(text(confirm), text(confirm).contains("x2"));
        assertTrue(text(confirm), text(confirm).contains("Music road 1"));

        tap(confirm, "提交订单");
        waitUntil("the payment is over", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogText(), dialogText().contains("支付失败,请查看详情"));
        assertEquals(2, money().shopOrdersOf(me).size());
        assertEquals(MoneyApi.WAIT_PAY, money().shopOrdersOf(me).get(0).getIntValue("status"));
        assertEquals(MoneyApi.WAIT_PAY, money().shopOrdersOf(me).get(1).getIntValue("status"));
        // paid again as ordered: two of the goods
        assertEquals(2, money().shopOrdersOf(me).get(1).getIntValue("quantity"));
        assertEquals(5800, money().shopOrdersOf(me).get(1).getLongValue("fen"));
    }

    /** An unpaid goods order is cancelled from 我的订单, as a course order is. */
    @Test
    public void aGoodsOrderIsCancelledFromMyOrders() {
        long strings = money().addShopItem("Guitar strings", "Phosphor bronze, 6 strings", 2900, 50);
        long me = signedIn("ann");
        anOrder(strings, 5800, anAddress());
        Activity orders = follow(IntentUtils.getSignUpOrderIntent(app()));
        waitUntil("the goods order", () -> text(orders).contains("Guitar strings"));
        withText(orders.getWindow().getDecorView(), "取消订单").get(0).performClick();
        tapDialog("选择取消原因");
        orders.onContextItemSelected(new RoboMenuItem(4));
        waitUntil("the order shows as cancelled", () -> text(orders).contains("订单已取消"));
        assertEquals(MoneyApi.CLOSED, money().shopOrdersOf(me).get(0).getIntValue("status"));
    }

    /** A finger's tap in the middle of the view: it must be on the screen whole and at a finger's size. */
    private static void touch(View view) {
        Rect seen = new Rect();
        assertTrue(view + " is off the screen", view.isShown() && view.getGlobalVisibleRect(seen));
        assertTrue(view + " is cut or small: " + seen, seen.width() == view.getWidth() && seen.height() == view.getHeight()
                && seen.width() >= 30 && seen.height() >= 30);
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
        pump();
        // a user doesn't tap twice within the app's double-tap guard
        SystemClock.sleep(1500);
    }

    /** Goods bought by finger (two, with + and −) and left unpaid show in 我的 → 我的订单, whose 去付款 pays them again. */
    @Test
    public void goodsBoughtByFingerArePaidAgainFromMyOrders() {
        long strings = money().addShopItem("Guitar strings", "Phosphor bronze, 6 strings", 2900, 50);
        signedIn("ann");
        anAddress();
        startApp();
        Activity detail = follow(IntentFactory.getItemDetailIntent(strings, app()));
        waitUntil("the goods", () -> ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 1);
        touch(detail.findViewById(R.id.btn_item_buy));
        waitUntil("the choice of goods", () -> Shadows.shadowOf(app()).getLatestPopupWindow() != null);
        View choice = Shadows.shadowOf(app()).getLatestPopupWindow().getContentView();
        waitUntil("the price of the choice", () -> visibleText(choice).contains("¥29"));
        // the user swipes the choices up to the count
        choice.findViewById(R.id.skuScroll).scrollBy(0, 300);
        String counter = visibleText(choice.findViewById(R.id.widget_itemSkuCounter));
        assertTrue(counter, counter.contains("−") && counter.contains("+"));
        touch(choice.findViewById(R.id.iv_order_item_counter_increase));
        touch(choice.findViewById(R.id.iv_order_item_counter_increase));
        touch(choice.findViewById(R.id.iv_order_item_counter_decrease));
        touch(withText(choice, "确定").get(0));
        Activity confirm = follow(nextStarted());
        waitUntil("the price", () -> text(confirm).contains("¥58"));
        tap(confirm, "提交订单");
        waitUntil("the payment is over", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapDialog("确定");

        Activity home = launch(IndexPageActivity.class, new Intent(app(), IndexPageActivity.class).putExtra(IndexPageActivity.EXTRA_INDEX, 4));
        waitUntil("the user tab", () -> text(home).contains("我的订单"));
        Shadows.shadowOf(app()).clearNextStartedActivities();
        touch(home.findViewById(R.id.rl_order_container));
        Activity orders = follow(nextStarted());
        waitUntil("the goods order", () -> text(orders).contains("Guitar strings"));
        assertTrue(text(orders), text(orders).contains("等待付款") && text(orders).contains("¥58"));
        // the list of all orders is in front; the unpaid ones' list waits beside it
        for (View pay : withText(orders.getWindow().getDecorView(), "去付款")) {
            if (pay.getGlobalVisibleRect(new Rect())) {
                touch(pay);
            }
        }
        Activity signUp = follow(nextStarted());
        waitUntil("the goods are handed on", signUp::isFinishing);
        Activity again = follow(nextStarted());
        assertEquals(OrderConfirmActivity.class, again.getClass());
        waitUntil("the price", () -> text(again).contains("¥58"));
        assertTrue(text(again), text(again).contains("x2"));
        // the count can still be changed there
        touch(again.findViewById(R.id.iv_order_item_counter_increase));
        waitUntil("the price of three", () -> text(again).contains("¥87"));
    }
}
