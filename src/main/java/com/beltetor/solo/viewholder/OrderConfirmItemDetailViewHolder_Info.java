/*
 * Returns vh_order_confirm_item_detail as the layout name for OrderConfirmItemDetailViewHolder.
 */
package com.beltetor.solo.viewholder;

/**
 *
 * @see OrderConfirmItemDetailViewHolder
 */
public final class OrderConfirmItemDetailViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_order_confirm_item_detail";
  }
}
