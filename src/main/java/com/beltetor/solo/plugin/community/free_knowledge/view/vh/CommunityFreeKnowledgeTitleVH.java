/*
 * Binds the image_title layout and inherits all binding and click handling unchanged from
 * CommunityFreeKnowledgeVH, which is the only place to change card behavior.
 */
package com.beltetor.solo.plugin.community.free_knowledge.view.vh;

import android.view.View;

import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.community_vh_free_knowledge_image_title)
public class CommunityFreeKnowledgeTitleVH extends CommunityFreeKnowledgeVH {

    public CommunityFreeKnowledgeTitleVH(View itemView) {
        super(itemView);
    }
}
