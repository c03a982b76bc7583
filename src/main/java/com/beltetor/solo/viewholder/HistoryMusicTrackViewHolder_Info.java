/*
 * Returns vh_history_music_track, the layout named in HistoryMusicTrackViewHolder's annotation.
 */
package com.beltetor.solo.viewholder;

public final class HistoryMusicTrackViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_history_music_track";
  }
}
