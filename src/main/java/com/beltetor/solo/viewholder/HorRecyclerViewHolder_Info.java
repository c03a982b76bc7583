/*
 * Returns vh_recyclerview, the layout named in HorRecyclerViewHolder's annotation.
 */
package com.beltetor.solo.viewholder;

public final class HorRecyclerViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_recyclerview";
  }
}
