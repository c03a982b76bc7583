/*
 * Maps this view holder to its layout name, vh_play_score.
 */
package com.beltetor.solo.viewholder;

public final class PlayScoreViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_play_score";
  }
}
