package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 充值金额模板
 */
public class InAppBuyPurseTemplateResponse implements Serializable {
    private Money amount;

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }
}
