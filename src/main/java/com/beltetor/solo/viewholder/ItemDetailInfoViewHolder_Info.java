/*
 * Supplies the layout name vh_item_detail_info, which matches the layout in
 * ItemDetailInfoViewHolder's annotation.
 */
package com.beltetor.solo.viewholder;

public final class ItemDetailInfoViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_item_detail_info";
    }
}
