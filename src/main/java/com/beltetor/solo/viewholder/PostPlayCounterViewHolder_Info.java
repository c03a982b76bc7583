/*
 * Supplies the fixed layout name "vh_post_play_counter" through BaseViewHolderLayoutInfo.
 */
package com.beltetor.solo.viewholder;

public final class PostPlayCounterViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_post_play_counter";
    }
}
