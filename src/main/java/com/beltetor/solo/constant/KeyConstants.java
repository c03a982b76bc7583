/*
 * String constants used as keys; each value is KEY_ followed by the constant's name in upper snake
 * case, without the Key suffix.
 */
package com.beltetor.solo.constant;

public class KeyConstants {
    public static final String collapseKey = "KEY_COLLAPSE";
    public static final String confirmAgreementKey = "KEY_CONFIRM_AGREEMENT";
    public static final String couponPromotionDigKey = "KEY_COUPON_PROMOTION_DIG";
    public static final String couponPromotionTipKey = "KEY_COUPON_PROMOTION_TIP";
}
