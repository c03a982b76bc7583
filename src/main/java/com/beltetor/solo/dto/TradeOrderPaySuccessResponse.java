package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 商品订单支付确认结果
 */
public class TradeOrderPaySuccessResponse implements Serializable {
    private String tradeOrderCode;
    private Boolean isServerSuccess;
    private Money actualAmount;

    public String getTradeOrderCode() {
        return tradeOrderCode;
    }

    public void setTradeOrderCode(String tradeOrderCode) {
        this.tradeOrderCode = tradeOrderCode;
    }

    public Boolean getIsServerSuccess() {
        return isServerSuccess;
    }

    public void setIsServerSuccess(Boolean isServerSuccess) {
        this.isServerSuccess = isServerSuccess;
    }

    public Money getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(Money actualAmount) {
        this.actualAmount = actualAmount;
    }
}
