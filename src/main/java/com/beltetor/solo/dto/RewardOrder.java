package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 打赏订单：订单号、金额，以及展示用的图标与文字。
 */
public class RewardOrder implements Serializable {

    /**
     * Id of the created order; pay and confirm requests send it back.
     */
    private Long orderId;
    private Money amount;
    private String icon;
    private String text;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
