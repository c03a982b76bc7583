/*
 * Binds the image-on-top layout and adds no behavior of its own, so all field binding and the
 * tap-to-open-post rule come from CommunityFreeKnowledgeVH.
 */
package com.beltetor.solo.plugin.community.free_knowledge.view.vh;

import android.view.View;

import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 免费知识瀑布流中 图片在上方
 */
@TuoViewHolder(layoutId = R.layout.community_vh_free_knowledge_image_top)
public class CommunityFreeKnowledgeImageTopVH extends CommunityFreeKnowledgeVH {

    public CommunityFreeKnowledgeImageTopVH(View itemView) {
        super(itemView);
    }
}
