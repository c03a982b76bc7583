/*
 * Reports the coupon card's layout name, which matches the layout its view holder annotation
 * references.
 */
package com.beltetor.solo.plugin.live.coupon.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CouponViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_coupon_info";
    }
}
