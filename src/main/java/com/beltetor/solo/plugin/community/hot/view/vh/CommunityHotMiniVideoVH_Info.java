/*
 * Reports "community_vh_hot_mini_video" as the layout name, matching the layout that
 * CommunityHotMiniVideoVH declares.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CommunityHotMiniVideoVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "community_vh_hot_mini_video";
    }
}
