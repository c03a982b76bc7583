/*
 * Groups integer codes for order status and order type as constants in nested interfaces.
 */
package com.beltetor.solo.view.order.constant;

public interface OrderConstants {

    /**
     * 订单状态
     */
    public interface OrderStatus {
        /**
         * These run in the same order as the pager tab positions, though the pager sends
         * orderStatus values from 0 to 2 for its three filtered tabs.
         */
        int STATUS_ALL = 0;
        int STATUS_WAIT_PAY = 1;
        int STATUS_WAIT_SHIP = 2;
        int STATUS_WAIT_RECEIVE = 3;
        int CODE_100 = 100;
        int CODE_101 = 101;
        int CODE_NEG_99 = -99;
        int CODE_NEG_100 = -100;
    }

    /**
     * 订单类型
     */
    public interface OrderTypeCode {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
    }
}
