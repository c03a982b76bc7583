/*
 * Supplies the fixed layout name "vh_post_waterfall_singleshortcut" through
 * BaseViewHolderLayoutInfo.
 */
package com.beltetor.solo.viewholder;

public final class PostOnlyPicViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_post_waterfall_singleshortcut";
    }
}
