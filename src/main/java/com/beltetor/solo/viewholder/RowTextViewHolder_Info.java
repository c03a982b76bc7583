package com.beltetor.solo.viewholder;

/**
 * Reports RowTextViewHolder's layout name through the BaseViewHolderLayoutInfo interface.
 */
public final class RowTextViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_row_text";
    }
}
