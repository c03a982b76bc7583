/*
 * Reports vip_vh_coupon_info, the layout named on VipCouponVH's annotation.
 */
package com.beltetor.solo.plugin.live.coupon.viewholder.vip;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VipCouponVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vip_vh_coupon_info";
    }
}
