/*
 * Chooses a trade-order payment implementation by payment type.
 */
package com.beltetor.solo.pay;

import com.beltetor.solo.view.base.TuoActivity;

/**
 * 支付的工厂类
 */
public class TradePayFactory {

    public interface PayType {
        int ALIPAY = 1;//支付宝
        int WECHAT = 2;//微信

    }

    /**
     * Only ALIPAY is handled. WECHAT and any other value return null.
     */
    public static TradeOrderPayBase create(int payType, TuoActivity activity, TradePayListener listener) {
        switch (payType) {
            case PayType.ALIPAY:
                return new AlipayTradePay(activity, listener);
        }
        return null;
    }

}
