package com.beltetor.solo.view.recommend_user.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Supplies the layout name vh_userinfo_with_relation for RecommendUserNearbyUserInfoVH.
 */
public final class RecommendUserNearbyUserInfoVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_userinfo_with_relation";
    }
}
