package com.beltetor.solo.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TrainingDescWholeVH_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "trainging_desc_tab_cnt";
  }
}
