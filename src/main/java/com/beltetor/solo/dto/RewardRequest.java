package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * A reward for a business object together with the order it was paid under.
 */
public class RewardRequest extends RewardBaseRequest implements Serializable {

    private Long orderId;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
