/*
 * Reports one fixed layout name through the BaseViewHolderLayoutInfo contract.
 */
package com.beltetor.solo.viewholder;

public final class OrderDetailOrderInfoViewHolder_Info implements BaseViewHolderLayoutInfo {


    @Override
    public String getLayoutName() {
        return "vh_order_detail_order_info";
    }
}
