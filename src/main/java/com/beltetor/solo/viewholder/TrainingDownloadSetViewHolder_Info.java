package com.beltetor.solo.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TrainingDownloadSetViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_training_download_set";
  }
}
