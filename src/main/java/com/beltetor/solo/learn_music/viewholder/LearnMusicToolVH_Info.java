/*
 * Reports finger_vh_learn_music_tool as the layout name, matching LearnMusicToolVH's annotated
 * layout id.
 */
package com.beltetor.solo.learn_music.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class LearnMusicToolVH_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "finger_vh_learn_music_tool";
  }
}
