/*
 * Binds the image-on-the-right layout and adds no behavior of its own, so all field binding and
 * the tap-to-open-post rule come from CommunityFreeKnowledgeVH.
 */
package com.beltetor.solo.plugin.community.free_knowledge.view.vh;

import android.view.View;

import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 免费知识瀑布流中 图片在右边
 */
@TuoViewHolder(layoutId = R.layout.community_vh_free_knowledge_image_right)
public class CommunityFreeKnowledgeImageRightVH extends CommunityFreeKnowledgeVH {

    public CommunityFreeKnowledgeImageRightVH(View itemView) {
        super(itemView);
    }
}
