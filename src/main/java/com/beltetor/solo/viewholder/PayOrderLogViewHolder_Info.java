/*
 * Maps this view holder to its layout name, vh_purchase_log.
 */
package com.beltetor.solo.viewholder;

public final class PayOrderLogViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_purchase_log";
  }
}
