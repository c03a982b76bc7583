/*
 * Reports "vh_top_post_hot_forum" as the layout name, which matches the layout id in
 * TopPostHotForumVH's annotation.
 */
package com.beltetor.solo.view.forum.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TopPostHotForumVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_top_post_hot_forum";
    }
}
