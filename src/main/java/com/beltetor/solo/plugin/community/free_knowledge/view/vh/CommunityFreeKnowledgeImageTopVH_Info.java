/*
 * Returns the layout name as a plain string, matching the annotation on
 * CommunityFreeKnowledgeImageTopVH.
 */
package com.beltetor.solo.plugin.community.free_knowledge.view.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CommunityFreeKnowledgeImageTopVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "community_vh_free_knowledge_image_top";
    }
}
