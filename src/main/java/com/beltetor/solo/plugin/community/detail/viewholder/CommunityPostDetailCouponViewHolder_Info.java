/*
 * Returns the layout name community_vh_post_detail_coupon, the same layout the coupon view
 * holder's annotation names.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CommunityPostDetailCouponViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "community_vh_post_detail_coupon";
    }
}
