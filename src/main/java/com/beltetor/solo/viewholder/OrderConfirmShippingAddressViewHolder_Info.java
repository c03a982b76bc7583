/*
 * Returns vh_order_confirm_shipping_address as the layout name for
 * OrderConfirmShippingAddressViewHolder.
 */
package com.beltetor.solo.viewholder;

/**
 *
 * @see OrderConfirmShippingAddressViewHolder
 */
public final class OrderConfirmShippingAddressViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_order_confirm_shipping_address";
  }
}
