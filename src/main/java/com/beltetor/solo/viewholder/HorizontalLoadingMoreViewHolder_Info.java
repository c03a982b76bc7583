/*
 * Returns vh_horizontal_list_load_more, the layout HorizontalLoadingMoreViewHolder declares.
 */
package com.beltetor.solo.viewholder;

public final class HorizontalLoadingMoreViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_horizontal_list_load_more";
  }
}
