package com.beltetor.solo.plugin.community.free_knowledge.view.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * The base holder uses the same layout name as CommunityFreeKnowledgeImageTopVH.
 */
public final class CommunityFreeKnowledgeVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "community_vh_free_knowledge_image_top";
    }
}
