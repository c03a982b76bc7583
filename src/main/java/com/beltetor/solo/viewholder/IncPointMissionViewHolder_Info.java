/*
 * Returns incpoint_missionlistitem_rl, the layout IncPointMissionViewHolder declares.
 */
package com.beltetor.solo.viewholder;

public final class IncPointMissionViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "incpoint_missionlistitem_rl";
  }
}
