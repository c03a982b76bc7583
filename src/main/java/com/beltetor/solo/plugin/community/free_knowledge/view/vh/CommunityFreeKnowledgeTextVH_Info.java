/*
 * Returns the layout name as a plain string, matching the annotation on
 * CommunityFreeKnowledgeTextVH.
 */
package com.beltetor.solo.plugin.community.free_knowledge.view.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CommunityFreeKnowledgeTextVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "community_vh_free_knowledge_text";
    }
}
