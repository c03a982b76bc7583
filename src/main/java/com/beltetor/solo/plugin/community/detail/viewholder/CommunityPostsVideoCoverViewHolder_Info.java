/*
 * Reports the layout name for CommunityPostsVideoCoverViewHolder, the same layout its annotation
 * names.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CommunityPostsVideoCoverViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "community_vh_post_detail_video_cover";
    }
}
