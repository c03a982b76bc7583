/*
 * Supplies the layout name vh_item_detail_limittime, which matches ItemDetailLimitTimeViewHolder's
 * annotated layout.
 */
package com.beltetor.solo.viewholder;

public final class ItemDetailLimitTimeViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_item_detail_limittime";
    }
}
