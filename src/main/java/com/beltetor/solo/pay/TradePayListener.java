/*
 * Receives a trade-order payment's result: success with the server response, or failure.
 */
package com.beltetor.solo.pay;

import com.beltetor.solo.dto.TradeOrderPaySuccessResponse;

/**
 * 支付结果的回调
 * <p/>
 */
public interface TradePayListener {

    void onPaySuccess(TradeOrderPaySuccessResponse response);

    void onPayFailure();

}
