/*
 * Maps this view holder to its layout name, vh_payorder_detail.
 */
package com.beltetor.solo.viewholder;

public final class PayOrderDetailViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_payorder_detail";
  }
}
