/*
 * Receives the outcome of an order payment from PayOrderBase: server-confirmed success, pending,
 * failure, or a request system error.
 */
package com.beltetor.solo.pay;

import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;

/**
 * 支付结果的回调
 * <p/>
 */
public interface PayCallback {

    void onPayPending();

    void onPaySuccess(ThirdPayOrRechargeSuccessResponse response);

    void onPayFailure();

    void onSystemError();

}
