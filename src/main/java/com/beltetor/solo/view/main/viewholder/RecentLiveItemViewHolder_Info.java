/*
 * Returns "recent_live_item_vh", the layout that RecentLiveItemViewHolder's annotation names.
 */
package com.beltetor.solo.view.main.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class RecentLiveItemViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "recent_live_item_vh";
    }
}
