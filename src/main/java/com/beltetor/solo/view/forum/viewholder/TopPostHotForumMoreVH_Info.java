/*
 * Reports "vh_top_post_hot_forum_more" as the layout name for the trailing "more" item in the
 * forum row.
 */
package com.beltetor.solo.view.forum.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TopPostHotForumMoreVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_top_post_hot_forum_more";
    }
}
