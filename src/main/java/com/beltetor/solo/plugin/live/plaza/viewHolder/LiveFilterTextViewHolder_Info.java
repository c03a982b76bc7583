/*
 * Supplies the layout name item_live_filter for LiveFilterTextViewHolder, matching the layout
 * given in its annotation.
 */
package com.beltetor.solo.plugin.live.plaza.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * 这个类用于给Generator使用，不要手动去修改
 */
public final class LiveFilterTextViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "item_live_filter";
    }
}
