/*
 * Reports finger_vh_mine_ad as the layout name for FingerMineAdVH.
 */
package com.beltetor.solo.user.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class FingerMineAdVH_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "finger_vh_mine_ad";
  }
}
