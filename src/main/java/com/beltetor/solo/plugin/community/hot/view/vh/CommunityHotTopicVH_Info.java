/*
 * Maps the topic view holder to its layout resource by name, the same layout as its layoutId.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CommunityHotTopicVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "community_vh_hot_topic";
    }
}
