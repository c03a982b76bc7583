/*
 * Returns vh_my_visitor as the layout name for MyVisitorViewHolder.
 */
package com.beltetor.solo.viewholder;

/**
 *
 * @see MyVisitorViewHolder
 */
public final class MyVisitorViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_my_visitor";
  }
}
