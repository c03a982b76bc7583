package com.beltetor.solo.plugin.community.detail.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Supplies the layout name used for CommunityPostDetailRecommendPostViewHolder.
 */
public final class CommunityPostDetailRecommendPostViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "community_vh_post_detail_recommend_post";
    }
}
