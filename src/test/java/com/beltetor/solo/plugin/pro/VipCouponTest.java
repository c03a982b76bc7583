package com.beltetor.solo.plugin.pro;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.live.coupon.CouponSelectActivity;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.discover.Html5Activity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import server.LiveApi;
import server.VipApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The VIP renewal coupon, shown as the VIP card among my coupons and used on a VIP order. */
public class VipCouponTest extends Screens {

    /** 我的资产's coupon tab shows the VIP card; a tap opens the category's VIP goods page. */
    @Test
    public void theCouponCardOpensTheGoodsPage() {
        long me = login("ann");
        VipApi.current().giveRenewalCoupon(me, 1, 30);
        Activity assets = follow(IntentUtils.getPropertyAtIntent(app(), 1));
        TextView amount = waitText(assets, "¥30");
        assertNotNull(findText(assets, "限吉他VIP私教课可用"));

        tap(amount);
        Intent goodsPage = startedOf(Html5Activity.class);
        assertNotNull(goodsPage);
        String url = goodsPage.getStringExtra("url");
        assertTrue(url, url.endsWith("/activity/vip-exam/item.html?categoryId=1&tt_style=1"));
        assertTrue(fetch(url).contains("吉他VIP年卡"));
    }

    /** The order offers the category's coupon only; chosen, it lowers what is left to pay, and is used once paid. */
    @Test
    public void theOrderTakesTheCouponOff() {
        long me = login("bob");
        long coupon = VipApi.current().giveRenewalCoupon(me, 1, 300);
        VipApi.current().giveRenewalCoupon(me, 2, 50);
        Activity pay = follow(route("/member/order_confirm").putExtra("goodsId", 101L).putExtra("skuId", 1011L));
        waitText(pay, "1张可用");
        assertTrue(((TextView) pay.findViewById(R.id.tv_need_to_pay)).getText().toString().contains("1999"));

        tapText(pay, "优惠券");
        Intent choose = Shadows.shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(CouponSelectActivity.class.getName(), choose.getComponent().getClassName());
        Activity select = follow(choose);
        select.onWindowFocusChanged(true); // the system gives the shown screen the focus; the list loads then
        tap(waitText(select, "吉他VIP续购券"));
        assertNull(findText(select, "尤克里里VIP续购券"));
        ShadowActivity shadowSelect = Shadows.shadowOf(select);
        Shadows.shadowOf(pay).receiveResult(choose, shadowSelect.getResultCode(), shadowSelect.getResultIntent());
        waitFor("the price less the coupon", () -> ((TextView) pay.findViewById(R.id.tv_need_to_pay)).getText().toString().contains("1699"));

        tap(pay.findViewById(R.id.btn_pay));
        JSONObject order = VipApi.current().ordersOf(me).get(0);
        waitFor("the order confirmed with the coupon", () -> order.getLongValue("toPayFen") == 169900);
        assertEquals(0, order.getIntValue("status"));
        VipApi.current().markPaid(order.getString("orderCode"));
        for (JSONObject uc : LiveApi.current().couponsOf(me)) {
            assertEquals(uc.getLongValue("id") == coupon ? 1 : 0, uc.getIntValue("status"));
        }
    }
}
