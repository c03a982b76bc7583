/*
 * Returns the layout name as a plain string, matching the annotation on
 * CommunityFreeKnowledgeTitleVH.
 */
package com.beltetor.solo.plugin.community.free_knowledge.view.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CommunityFreeKnowledgeTitleVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "community_vh_free_knowledge_image_title";
    }
}
