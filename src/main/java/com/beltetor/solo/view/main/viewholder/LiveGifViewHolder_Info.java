/*
 * Returns "vh_main_live_gif", the layout that LiveGifViewHolder's annotation names.
 */
package com.beltetor.solo.view.main.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class LiveGifViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_main_live_gif";
    }
}
