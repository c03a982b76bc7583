/*
 * Returns the layout resource name for the newest-collection holder, matching the layout in its
 * TuoViewHolder annotation.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CommunityHotNewestCollectionVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "community_vh_hot_newest_collection";
    }
}
