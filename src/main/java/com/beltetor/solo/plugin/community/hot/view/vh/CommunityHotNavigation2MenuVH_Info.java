/*
 * Reports "community_vh_hot_navigation_2menu" as the layout name, matching the layout that
 * CommunityHotNavigation2MenuVH declares.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CommunityHotNavigation2MenuVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "community_vh_hot_navigation_2menu";
    }
}
