/*
 * Supplies the layout name vh_system_mesage, the same layout named in SystemMessageViewHolder's
 * annotation.
 */
package com.beltetor.solo.viewholder.message;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class SystemMessageViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_system_mesage";
  }
}
