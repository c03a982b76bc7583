/*
 * Reports the layout name vh_all_my_order, the same layout AllOrderViewHolder declares in its
 * annotation.
 */
package com.beltetor.solo.view.order.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class AllOrderViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_all_my_order";
    }
}
