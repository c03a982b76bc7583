/*
 * Binds the no-image layout; because that layout can lack some views, it relies on the null checks
 * in CommunityFreeKnowledgeVH.bindData.
 */
package com.beltetor.solo.plugin.community.free_knowledge.view.vh;

import android.view.View;

import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 免费知识瀑布流中 无图片
 */
@TuoViewHolder(layoutId = R.layout.community_vh_free_knowledge_text)
public class CommunityFreeKnowledgeTextVH extends CommunityFreeKnowledgeVH {

    public CommunityFreeKnowledgeTextVH(View itemView) {
        super(itemView);
    }
}
