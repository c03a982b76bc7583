/*
 * Shared base for trade-order payments, keyed by trade order code and reporting through
 * TradePayListener. Subclasses launch the payment in startPay and then call verifyPayResult or
 * notifyPayFailure. verifyPayResult shows a progress dialog and sends the trade order code and pay
 * way to the server, and requestCallback maps the answer to the listener. setPrePayResponse must
 * be called before startPay and verification, because both read it.
 */
package com.beltetor.solo.pay;

import android.os.Handler;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.TradeOrderPaySuccessRequest;
import com.beltetor.solo.dto.TradeOrderPaySuccessResponse;
import com.beltetor.solo.dto.TradeOrderPrePayResponse;
import com.beltetor.solo.manager.TradeOrderManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoActivity;

/**
 * 支付的抽象类
 * <p/>
 */

public abstract class TradeOrderPayBase {

    protected TradePayListener listener;
    protected OkHttpRequestCallBack<TradeOrderPaySuccessResponse> requestCallback;
    protected TuoActivity activity;

    private TradeOrderPrePayResponse prePayResponse;

    protected TradeOrderPayBase(TuoActivity activity, TradePayListener listener) {
        this.activity = activity;
        this.listener = listener;
        requestCallback = new OkHttpRequestCallBack<TradeOrderPaySuccessResponse>(activity) {

            @Override
            public void onBizSuccess(TradeOrderPaySuccessResponse result) {
                handleSuccess(result);
            }

            public void handleSuccess(final TradeOrderPaySuccessResponse response) {
                // A result the server does not confirm is reported as failure one second later
                // rather than as pending, because TradePayListener has no pending state.
                if (response.getIsServerSuccess()) {
                    listener.onPaySuccess(response);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPayFailure();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                listener.onPayFailure();
            }

            // System errors also map to onPayFailure, since TradePayListener offers only success
            // and failure.
            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                listener.onPayFailure();
            }
        };
    }

    public TradeOrderPrePayResponse getPrePayResponse() {
        return prePayResponse;
    }

    public void setPrePayResponse(TradeOrderPrePayResponse prePayResponse) {
        this.prePayResponse = prePayResponse;
    }

    /**
     * 验证支付结果
     */
    protected void verifyPayResult() {
        activity.showProgress("", "校验支付结果", false);
        TradeOrderPaySuccessRequest request = new TradeOrderPaySuccessRequest();
        request.setTradeOrderCode(prePayResponse.getTradeOrderCode());
        request.setPayWay(prePayResponse.getPayWay());
        TradeOrderManager.getInstance().checkTradeOrderPayResult(activity, request, requestCallback);
    }


    /**
     * 检验结果
     */
    public void retryVerify() {
        // Repeats the check using the trade order code and pay way of the current prePayResponse.
        verifyPayResult();
    }

    public abstract void startPay();

    public abstract void onDestroy();

    protected void notifyPayFailure() {
        listener.onPayFailure();
    }

}
