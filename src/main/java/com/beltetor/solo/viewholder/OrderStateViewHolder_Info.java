/*
 * Reports one fixed layout name through the BaseViewHolderLayoutInfo contract.
 */
package com.beltetor.solo.viewholder;

public final class OrderStateViewHolder_Info implements BaseViewHolderLayoutInfo {


    @Override
    public String getLayoutName() {
        return "vh_order_sate_content";
    }
}
