/*
 * Returns vh_on_live as the layout name for OnLiveListViewHolder.
 */
package com.beltetor.solo.viewholder;

/**
 *
 * @see OnLiveListViewHolder
 */
public final class OnLiveListViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_on_live";
  }
}
