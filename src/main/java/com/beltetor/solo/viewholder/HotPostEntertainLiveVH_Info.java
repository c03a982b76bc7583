package com.beltetor.solo.viewholder;

public final class HotPostEntertainLiveVH_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    // Layout name for HotPostEntertainLiveVH, given as a plain string.
    return "vh_hot_post_entertain_live";
  }
}
