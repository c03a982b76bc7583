/*
 * Reports vip_vh_coupon_info, the same layout VipCouponVH declares in its annotation, as the
 * holder's layout name.
 */
package com.beltetor.solo.plugin.pro.coupon;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * vip优惠券的卡片
 */
public final class VipCouponVH_Info implements BaseViewHolderLayoutInfo

{
    @Override public String getLayoutName() {
        return "vip_vh_coupon_info";
    }
}
