package com.beltetor.solo.plugin.pro;

import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.live.models.http.PrePayOrder;
import com.beltetor.solo.plugin.pro.pay.api.VipPayApi;
import com.beltetor.solo.plugin.pro.pay.dto.VipSignUpConfirm;
import com.beltetor.solo.plugin.pro.pay.dto.VipSignUpRequest;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.concurrent.atomic.AtomicReference;

import server.VipApi;

/** (Not a test.) What the VIP tests set up through the app's own calls. */
public abstract class Vip extends Screens {

    /**
     * Orders the category's year card through the app's order calls, as the order page does, and
     * the payment provider tells the server it was paid; the backend makes the study plan. Returns
     * the plan's id.
     */
    public static long buy(long userId, long categoryId) {
        final AtomicReference<PrePayOrder> order = new AtomicReference<>();
        VipSignUpRequest request = new VipSignUpRequest();
        request.setGoodsId(100 + categoryId);
        request.setSkuId(1000 + categoryId * 10 + 1);
        VipPayApi.getInstance().prePay(request, new OkHttpRequestCallBack<PrePayOrder>() {
            @Override
            public void onBizSuccess(PrePayOrder result) {
                order.set(result);
            }
        }, "vip-test");
        waitUntil("the order", () -> order.get() != null);

        final AtomicReference<PayOrderConfirmResponse> paid = new AtomicReference<>();
        VipSignUpConfirm confirm = new VipSignUpConfirm();
        confirm.setOrderId(order.get().getOrderId());
        confirm.setGoodsId(request.getGoodsId());
        confirm.setSkuId(request.getSkuId());
        confirm.setPayWay(2);
        confirm.setUsePurse(false);
        VipPayApi.getInstance().confirmPay(confirm, new OkHttpRequestCallBack<PayOrderConfirmResponse>() {
            @Override
            public void onBizSuccess(PayOrderConfirmResponse result) {
                paid.set(result);
            }
        }, "vip-test");
        waitUntil("the payment", () -> paid.get() != null);
        return VipApi.current().markPaid(order.get().getOrderCode()).getLongValue("planId");
    }
}
