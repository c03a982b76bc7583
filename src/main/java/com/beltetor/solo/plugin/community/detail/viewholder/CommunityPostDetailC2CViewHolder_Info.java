/*
 * Reports the layout name community_vh_post_detail_c2c, the same layout named by the C2C post
 * detail view holder's annotation.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CommunityPostDetailC2CViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "community_vh_post_detail_c2c";
    }
}
