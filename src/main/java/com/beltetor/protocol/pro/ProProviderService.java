package com.beltetor.protocol.pro;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the VIP (pro) module offers other modules through ARouter ("/member/output").
 */
public interface ProProviderService extends IProvider {

    /**
     * Records study time, in seconds, against the lesson that is currently open.
     */
    void setProDuration(long seconds);

    /**
     * The VIP course card of the learn-music page, built from the learning statistics.
     */
    Object createLearnMusicCardItem(Object o);

    /**
     * The VIP state card of the user centre.
     */
    Object fetchProState();

    /**
     * A coupon card for the given coupon.
     */
    Object createCouponItem(Object o);
}
