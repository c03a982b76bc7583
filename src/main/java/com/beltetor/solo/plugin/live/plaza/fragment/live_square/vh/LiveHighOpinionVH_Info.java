package com.beltetor.solo.plugin.live.plaza.fragment.live_square.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class LiveHighOpinionVH_Info implements BaseViewHolderLayoutInfo {

    /**
     * Must match the layout LiveHighOpinionVH declares in its annotation.
     */
    @Override
    public String getLayoutName() {
        return "vh_high_opinion";
    }

}
