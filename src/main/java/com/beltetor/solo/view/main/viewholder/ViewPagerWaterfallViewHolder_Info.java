/*
 * Returns "vh_viewpager_waterfall", the layout that ViewPagerWaterfallViewHolder's annotation
 * names.
 */
package com.beltetor.solo.view.main.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class ViewPagerWaterfallViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_viewpager_waterfall";
    }
}
