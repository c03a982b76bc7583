/*
 * Returns vh_order_confirm_pay_way as the layout name for OrderConfirmPayWayViewHolder.
 */
package com.beltetor.solo.viewholder;

/**
 *
 * @see OrderConfirmPayWayViewHolder
 */
public final class OrderConfirmPayWayViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_order_confirm_pay_way";
  }
}
