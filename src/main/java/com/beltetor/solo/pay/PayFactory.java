/*
 * Maps a numeric payment type to an order payment implementation.
 */
package com.beltetor.solo.pay;

import com.beltetor.solo.view.base.TuoActivity;

/**
 * 支付的工厂类
 * <p/>
 */
public class PayFactory {

    /**
     * Type 1 gives Alipay, 2 gives WeChat and 200 gives JD Pay. Any other value returns null, so
     * callers must check before calling startPay.
     */
    public static PayOrderBase create(int payBizType, int payType, TuoActivity activity, PayCallback listener) {
        switch (payType) {
            case 1:
                return new AlipayOrderPay(payBizType, activity, listener);
            case 2:
                return new WechatPay(payBizType, activity, listener);
            case 200:
                return new JdPay(payBizType, activity, listener);
            default:
                return null;
        }
    }

}
