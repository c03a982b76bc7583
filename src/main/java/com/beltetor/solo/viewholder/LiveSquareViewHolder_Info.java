/*
 * Supplies the layout name vh_live_square, which matches LiveSquareViewHolder's annotated layout.
 */
package com.beltetor.solo.viewholder;

public final class LiveSquareViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_live_square";
    }
}
