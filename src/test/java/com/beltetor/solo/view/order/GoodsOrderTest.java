package com.beltetor.solo.view.order;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.TradeOrderCreateRequest;
import com.beltetor.solo.dto.TradeOrderCreateResultResponse;
import com.beltetor.solo.dto.TradeOrderItemCreateRequest;
import com.beltetor.solo.manager.TradeOrderManager;
import com.beltetor.solo.pay.MoneyTest;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import org.junit.Test;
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
}
