/*
 * Names the layout used by the gray separator row holder.
 */
package com.beltetor.solo.viewholder;

public final class GrayBackgroundSplitViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_gray_back";
    }

}
