/*
 * Gives the layout name, vh_footer_init_loading, used by the initial-loading footer view holder.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class InitLoadingFooterViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_footer_init_loading";
    }
}
