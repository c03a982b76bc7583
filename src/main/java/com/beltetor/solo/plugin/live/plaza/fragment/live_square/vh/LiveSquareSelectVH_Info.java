package com.beltetor.solo.plugin.live.plaza.fragment.live_square.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class LiveSquareSelectVH_Info implements BaseViewHolderLayoutInfo {

    /**
     * Must match the layout LiveSquareSelectVH declares in its annotation.
     */
    @Override
    public String getLayoutName() {
        return "vh_live_square_sticky_select";
    }

}
