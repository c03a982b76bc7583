/*
 * Reports vh_shipping_address_info, the layout shared by both shipping address holders.
 */
package com.beltetor.solo.viewholder;

public final class ShippingAddressInfoManageViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
    public String getLayoutName() {
        return "vh_shipping_address_info";
    }
}
