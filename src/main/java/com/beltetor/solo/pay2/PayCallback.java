package com.beltetor.solo.pay2;

import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;

/**
 * Receives recharge outcomes. onPayError carries the failure message from pre-recharge or from the recharge confirmation.
 */
public interface PayCallback {

    public void onPaySuccess(ThirdPayOrRechargeSuccessResponse response);

    public void onPayError(String message);

    public void onPayCancel();
}
