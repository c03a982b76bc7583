package com.beltetor.solo.view.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.beltetor.solo.R;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.dto.ItemCommentResponse;
import com.beltetor.solo.view.order.OrderConfirmActivity;
import com.beltetor.solo.view.order.OrderDetailActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.pay.MoneyTest;
import com.beltetor.solo.utils.IntentFactory;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.MoneyApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The goods detail page of the shop (opened from goods in a post or a message), and buying from it. */
public class GoodsDetailTest extends MoneyTest {

    @Test
    public void goodsShowWithTheirPriceAndTakeFavoritesAndComments() {
        long strings = money().addShopItem("Guitar strings", "Phosphor bronze, 6 strings", 2900, 50);
        money().addShopItem("Capo", "Quick release", 3500, 10);
        long me = signedIn("ann");

        Activity detail = follow(IntentFactory.getItemDetailIntent(strings, app()));
        final RecyclerView rows = (RecyclerView) detail.findViewById(R.id.recyclerView);
        waitUntil("the goods", () -> rows.getAdapter().getItemCount() > 1);
        // below the goods' picture
        rows.scrollToPosition(1);
        waitUntil("the goods' text", () -> text(detail).contains("Phosphor bronze, 6 strings"));
        String shown = text(detail);
        assertTrue(shown, shown.contains("Phosphor bronze, 6 strings"));
        assertTrue(shown, shown.contains("¥29"));
        assertTrue(shown, shown.contains("已售0件"));

        detail.findViewById(R.id.ckb_item_favorite).performClick();
        waitUntil("the favorite", () -> money().favoritesOf(strings) == 1);

        detail.findViewById(R.id.tv_item_cmnt).performClick();
        ((EditText) detail.findViewById(R.id.et_send_content)).setText("Sounds great");
        detail.findViewById(R.id.send_btn).performClick();
        waitUntil("the comment is added to the page", () -> {
            for (WaterfallItem row : ((WaterfallListFragmentAdapter) rows.getAdapter()).getItems()) {
                if (row.data instanceof ItemCommentResponse && "Sounds great".equals(((ItemCommentResponse) row.data).getComment())) {
                    return true;
                }
            }
            return false;
        });
        assertEquals(1, money().commentsOf(strings));
    }

    /** Goods no longer in the shop: their page's share button does nothing, and the page stays. */
    @Test
    public void sharingGoodsThatDidNotLoadDoesNothing() {
        signedIn("ann");
        Activity detail = follow(IntentFactory.getItemDetailIntent(404, app()));
        detail.findViewById(R.id.iv_rigth_image).performClick();
        pump();
        assertTrue(!detail.isFinishing());
    }

    /** A buyer who clears the count field and confirms buys the count shown before. */
    @Test
    public void aClearedCountBuysTheCountShownBefore() {
        Activity confirm = confirmTyping(money().addShopItem("Guitar strings", "Phosphor bronze, 6 strings", 2900, 50), "");
        waitUntil("the price", () -> text(confirm).contains("¥29"));
    }

    /** A buyer who types more than the goods in stock buys as many as there are. */
    @Test
    public void aCountTypedAboveTheStockBuysTheStock() {
        Activity confirm = confirmTyping(money().addShopItem("Guitar strings", "Phosphor bronze, 6 strings", 2900, 3), "5");
        waitUntil("the price of three", () -> text(confirm).contains("¥87"));
    }

    /** The order confirmation after ann types a count into the goods' choice and confirms it. */
    private static Activity confirmTyping(long goods, String count) {
        signedIn("ann");
        View choice = choiceOf(goods);
        ((EditText) choice.findViewById(R.id.tv_order_item_counter_count)).setText(count);
        tap(choice, "确定");
        return follow(nextStarted());
    }

    /** From the goods page to the choice of goods, its price shown. */
    private static View choiceOf(long goods) {
        // the app went through its launcher (a screen opened otherwise starts the app anew)
        startApp();
        Activity detail = follow(IntentFactory.getItemDetailIntent(goods, app()));
        final RecyclerView rows = (RecyclerView) detail.findViewById(R.id.recyclerView);
        waitUntil("the goods", () -> rows.getAdapter().getItemCount() > 1);

        detail.findViewById(R.id.btn_item_buy).performClick();
        waitUntil("the choice of goods", () -> Shadows.shadowOf(app()).getLatestPopupWindow() != null);
        View choice = Shadows.shadowOf(app()).getLatestPopupWindow().getContentView();
        waitUntil("the price of the choice", () -> text(choice).contains("¥29"));
        return choice;
    }

    /** From the goods page to the order to confirm, buying as many as the user adds to one. */
    private static Activity orderToConfirm(long goods, int more) {
        View choice = choiceOf(goods);
        for (int i = 0; i < more; i++) {
            choice.findViewById(R.id.iv_order_item_counter_increase).performClick();
        }
        tap(choice, "确定");

        Activity confirm = follow(nextStarted());
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        return confirm;
    }

    /** Buying from the goods page: choose how many, confirm the order; Alipay answers unpaid and the order waits. */
    @Test
    public void buyingGoodsMakesAnOrderThatWaitsForPayment() {
        long strings = money().addShopItem("Guitar strings", "Phosphor bronze, 6 strings", 2900, 50);
        long me = signedIn("ann");
        anAddress();
        Activity confirm = orderToConfirm(strings, 1);
        waitUntil("the price", () -> text(confirm).contains("¥58"));
        assertTrue(text(confirm), text(confirm).contains("Music road 1"));
        tap(confirm, "提交订单");
        waitUntil("the payment is over", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogText().contains("支付失败,请查看详情"));
        tapDialog("确定");
        Intent next = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        JSONObject order = money().shopOrdersOf(me).get(0);
        assertEquals(order.getString("tradeOrderCode"), next.getStringExtra("orderCode"));
        assertEquals(2, order.getIntValue("quantity"));
        assertEquals(5800, order.getLongValue("fen"));
        assertEquals(MoneyApi.WAIT_PAY, order.getIntValue("status"));

        // the order's page: where it goes, and that it waits to be paid
        Activity detail2 = follow(next);
        waitUntil("the order", () -> text(detail2).contains("待付款"));
        assertTrue(text(detail2), text(detail2).contains("Music road 1"));
        assertTrue(text(detail2), text(detail2).contains("去付款"));
    }

    /** An order is sent somewhere: without an address it isn't made. */
    @Test
    public void noOrderWithoutAnAddress() {
        long strings = money().addShopItem("Guitar strings", "Phosphor bronze, 6 strings", 2900, 50);
        long me = signedIn("ann");
        Activity confirm = orderToConfirm(strings, 0);
        waitUntil("the price", () -> text(confirm).contains("¥29"));
        tap(confirm, "提交订单");
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(money().shopOrdersOf(me).isEmpty());
    }

    /** Goods without a picture can still be chosen for an order. */
    @Test
    public void goodsWithoutAPictureCanBeChosenForAnOrder() {
        long strings = money().addShopItem("Guitar strings", "Phosphor bronze, 6 strings", 2900, 50);
        money().withoutPictures(strings);
        signedIn("ann");
        Activity confirm = orderToConfirm(strings, 0);
        waitUntil("the price", () -> text(confirm).contains("¥29"));
    }

    /** Text of a window's visible views, one line each. */
    private static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            sb.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
