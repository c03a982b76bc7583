package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 积分兑换零钱：可用积分、兑换率，以及签到情况
 */
public class PointRateResponse implements Serializable {

    private long pointAmount;

    private float pointRate;

    private RegisterResponse registerResponse;

    public long getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(long pointAmount) {
        this.pointAmount = pointAmount;
    }

    public float getPointRate() {
        return pointRate;
    }

    public void setPointRate(float pointRate) {
        this.pointRate = pointRate;
    }

    public RegisterResponse getRegisterResponse() {
        return registerResponse;
    }

    public void setRegisterResponse(RegisterResponse registerResponse) {
        this.registerResponse = registerResponse;
    }
}
