/*
 * Returns the layout name as a plain string, matching the layout given in the annotation on
 * CommunityFreeKnowledgeImageRightVH.
 */
package com.beltetor.solo.plugin.community.free_knowledge.view.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CommunityFreeKnowledgeImageRightVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "community_vh_free_knowledge_image_right";
    }
}
