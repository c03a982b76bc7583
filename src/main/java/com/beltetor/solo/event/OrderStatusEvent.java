package com.beltetor.solo.event;

/**
 * The status of the order orderCode changed; type names the change.
 */
public class OrderStatusEvent {
    public String orderCode;
    public int type;

    public OrderStatusEvent(String orderCode, int type) {
        this.orderCode = orderCode;
        this.type = type;
    }
}
