/*
 * Gives the layout name vh_purchase_log for PurchaseLogListViewHolder.
 */
package com.beltetor.solo.viewholder;

public final class PurchaseLogListViewHolder_Info implements BaseViewHolderLayoutInfo {

  @Override
  public String getLayoutName() {
    return "vh_purchase_log";
  }
}
