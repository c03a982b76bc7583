/*
 * Shared base for order payments. Subclasses launch the third-party payment in startPay, then call
 * verifyPayResult or notifyPayFailure from their result handling. verifyPayResult shows a progress
 * dialog and sends the order number, pay way and business type to the server. requestCallback
 * turns the server's answer into a PayCallback call. The confirm response must be set through
 * setConfirmResponse first, because verifyPayResult and the subclasses' startPay read it.
 */
package com.beltetor.solo.pay;

import android.os.Handler;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.live.models.http.CheckPayRequest;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.manager.TradeOrderManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoActivity;

/**
 * 支付父类
 */

public abstract class PayOrderBase {

    protected PayCallback listener;
    protected OkHttpRequestCallBack<ThirdPayOrRechargeSuccessResponse> requestCallback;
    protected TuoActivity activity;
    protected int payBizType;
    private PayOrderConfirmResponse confirmResponse;

    protected PayOrderBase(int payBizType, TuoActivity activity, PayCallback listener) {
        this.payBizType = payBizType;
        this.activity = activity;
        this.listener = listener;
        // Built once per instance and reused by every verification, including retries.
        requestCallback = new OkHttpRequestCallBack<ThirdPayOrRechargeSuccessResponse>(activity) {

            @Override
            public void onBizSuccess(ThirdPayOrRechargeSuccessResponse result) {
                handleSuccess(result);
            }

            public void handleSuccess(final ThirdPayOrRechargeSuccessResponse response) {
                // Only an explicit true isServerSuccess counts as success. False or null means the
                // server has not confirmed yet, so onPayPending fires one second later. After that
                // the caller may call retryVerify to ask again.
                if (response.getIsServerSuccess() != null && response.getIsServerSuccess()) {
                    listener.onPaySuccess(response);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPayPending();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                listener.onPayFailure();
            }

            // Business errors map to onPayFailure, while system errors map to onSystemError; the
            // error code and message are not passed on.
            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                listener.onSystemError();
            }
        };
    }

    public PayOrderConfirmResponse getConfirmResponse() {
        return confirmResponse;
    }

    public void setConfirmResponse(PayOrderConfirmResponse confirmResponse) {
        this.confirmResponse = confirmResponse;
    }

    /**
     * 验证支付结果
     */
    protected void verifyPayResult() {
        activity.showProgress("", "校验支付结果", false);
        CheckPayRequest request = new CheckPayRequest();
        request.setOrderCode(confirmResponse.getOrderNo());
        request.setPayWay(confirmResponse.getPayWay());
        request.setPayBizType(payBizType);
        TradeOrderManager.getInstance().checkPayResult(activity, request, requestCallback);
    }


    /**
     * 检验结果
     */
    public void retryVerify() {
        // Sends the same check again, built from the stored confirm response; nothing is kept
        // between attempts.
        verifyPayResult();
    }

    public abstract void startPay();

    public abstract void onDestroy();

    protected void notifyPayFailure() {
        listener.onPayFailure();
    }

}
