/*
 * Returns vh_tv_not_support_type as the layout name for NotSupportTypeViewHolder.
 */
package com.beltetor.solo.viewholder;

/**
 *
 * @see NotSupportTypeViewHolder
 */
public final class NotSupportTypeViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_tv_not_support_type";
  }
}
