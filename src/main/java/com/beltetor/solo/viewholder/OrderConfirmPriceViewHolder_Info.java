/*
 * Returns vh_order_confirm_price as the layout name for OrderConfirmPriceViewHolder.
 */
package com.beltetor.solo.viewholder;

/**
 *
 * @see OrderConfirmPriceViewHolder
 */
public final class OrderConfirmPriceViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_order_confirm_price";
  }
}
