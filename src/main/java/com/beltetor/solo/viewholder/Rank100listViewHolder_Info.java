/*
 * Gives the layout name vh_rank_100list for Rank100listViewHolder.
 */
package com.beltetor.solo.viewholder;

public final class Rank100listViewHolder_Info implements BaseViewHolderLayoutInfo {

  @Override
  public String getLayoutName() {
    return "vh_rank_100list";
  }
}
