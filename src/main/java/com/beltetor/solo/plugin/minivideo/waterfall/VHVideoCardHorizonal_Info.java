/*
 * Maps the horizontal card to its layout resource name, matching its `@TuoViewHolder` layout id.
 */
package com.beltetor.solo.plugin.minivideo.waterfall;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHVideoCardHorizonal_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_video_horizonal";
    }
}
