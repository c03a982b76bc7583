/*
 * Supplies the layout name "vh_recyclerview" that VideoCourseViewHolder declares.
 */
package com.beltetor.solo.viewholder;

public final class VideoCourseViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_recyclerview";
    }
}
