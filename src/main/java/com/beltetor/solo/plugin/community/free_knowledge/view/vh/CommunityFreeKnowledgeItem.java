/*
 * Supplies the display strings, cover address and post id that CommunityFreeKnowledgeVH reads when
 * it binds one waterfall card.
 */
package com.beltetor.solo.plugin.community.free_knowledge.view.vh;

import android.content.Context;

public interface CommunityFreeKnowledgeItem {
    String getCover();

    String getTitle();

    String getDesc(Context context);

    String getBrowseNum();

    String getPraiseNum();

    String getTime();

    long getPostId();
}
