/*
 * Returns the layout name that matches the layout resource the post-content holder declares in its
 * annotation.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CommunityPostDetailPostViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "community_vh_post_detail_post";
    }
}
