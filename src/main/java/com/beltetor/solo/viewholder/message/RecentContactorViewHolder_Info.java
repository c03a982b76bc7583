package com.beltetor.solo.viewholder.message;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class RecentContactorViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_recent_contactor";
  }
}
