/*
 * Reports finger_vh_learn_music_watch_more as the layout name, matching LearnMusicWatchMoreVH's
 * annotated layout id.
 */
package com.beltetor.solo.learn_music.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class LearnMusicWatchMoreVH_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "finger_vh_learn_music_watch_more";
  }
}
