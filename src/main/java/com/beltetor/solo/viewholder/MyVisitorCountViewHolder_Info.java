/*
 * Returns the layout name used by MyVisitorCountViewHolder's annotation.
 */
package com.beltetor.solo.viewholder;

public final class MyVisitorCountViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_my_visitor_count";
    }
}
