/*
 * Returns vh_order_confirm_remark as the layout name for OrderConfirmRemarkViewHolder.
 */
package com.beltetor.solo.viewholder;

/**
 *
 * @see OrderConfirmRemarkViewHolder
 */
public final class OrderConfirmRemarkViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_order_confirm_remark";
  }
}
