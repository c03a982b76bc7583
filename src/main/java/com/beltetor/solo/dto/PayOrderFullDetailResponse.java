package com.beltetor.solo.dto;

import java.io.Serializable;

public class PayOrderFullDetailResponse implements Serializable {

    private String payWayDesc;
    private Money amount;

    public String getPayWayDesc() {
        return payWayDesc;
    }

    public void setPayWayDesc(String payWayDesc) {
        this.payWayDesc = payWayDesc;
    }

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }
}
