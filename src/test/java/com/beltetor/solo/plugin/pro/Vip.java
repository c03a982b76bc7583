package com.beltetor.solo.plugin.pro;

import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.live.models.http.PrePayOrder;
import com.beltetor.solo.plugin.pro.config.VipConfig;
import com.beltetor.solo.plugin.pro.config.VipConfigSource;
import com.beltetor.solo.plugin.pro.pay.api.VipPayApi;
import com.beltetor.solo.plugin.pro.pay.dto.VipSignUpConfirm;
import com.beltetor.solo.plugin.pro.pay.dto.VipSignUpRequest;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import server.VipApi;

/** (Not a test.) What the VIP tests set up through the app's own calls. */
public abstract class Vip extends Screens {

    /**
     * Orders and settles the category's free trial through the app's order calls, as the order
     * page does; the backend makes the study plan. Returns the plan's id.
     */
    public static long buyTrial(long userId, long categoryId) {
        final AtomicReference<PrePayOrder> order = new AtomicReference<>();
        VipSignUpRequest request = new VipSignUpRequest();
        request.setGoodsId(100 + categoryId);
        request.setSkuId(1000 + categoryId * 10 + 3);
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
        return VipApi.current().purchase(userId, categoryId).getLongValue("planId");
    }

    /** The host's answer to VIP checks, set by a test that goes past the gate: every lesson allowed. */
    public static void allowVipLessons() {
        VipConfig.getInstance().setConfigSource(new VipConfigSource() {
            @Override
            public String getPurchaseSuccessPath() {
                return null;
            }

            @Override
            public boolean isExpired(long createTime) {
                return false;
            }

            @Override
            public boolean hasAccess(Context context, String accessKey) {
                return true;
            }

            @Override
            public String getHeadMasterPath() {
                return null;
            }

            @Override
            public boolean canUse(Context context, String featureKey) {
                return true;
            }

            @Override
            public String getBoughtTeacherPath() {
                return null;
            }

            @Override
            public Boolean getPrimaryFlag() {
                return null;
            }

            @Override
            public Boolean getSecondaryFlag() {
                return null;
            }
        });
    }
}
