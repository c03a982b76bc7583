/*
 * Returns the layout name for the freeze log row holder.
 */
package com.beltetor.solo.viewholder;

public final class FreezeLogListViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_freeze_log";
    }

}
