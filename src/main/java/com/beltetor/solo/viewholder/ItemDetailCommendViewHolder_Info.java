package com.beltetor.solo.viewholder;

/**
 * Returns the layout resource name used for ItemDetailCommendViewHolder.
 */
public final class ItemDetailCommendViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_item_detail_commend";
    }
}
