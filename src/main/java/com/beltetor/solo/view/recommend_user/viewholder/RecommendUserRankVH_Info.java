/*
 * Returns vh_recommend_user_rank, the same layout the RecommendUserRankVH annotation names.
 */
package com.beltetor.solo.view.recommend_user.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class RecommendUserRankVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_recommend_user_rank";
    }
}
