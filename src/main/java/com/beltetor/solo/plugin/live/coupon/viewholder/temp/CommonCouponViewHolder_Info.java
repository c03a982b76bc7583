/*
 * Reports the layout name finger_vh_coupon, the same layout the CommonCouponViewHolder annotation
 * names.
 */
package com.beltetor.solo.plugin.live.coupon.viewholder.temp;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CommonCouponViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "finger_vh_coupon";
    }
}
