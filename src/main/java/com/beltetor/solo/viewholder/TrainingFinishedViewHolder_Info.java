package com.beltetor.solo.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TrainingFinishedViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_finished_training";
  }
}
