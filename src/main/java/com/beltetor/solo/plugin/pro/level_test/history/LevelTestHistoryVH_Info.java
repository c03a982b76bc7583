/*
 * Supplies the layout name for LevelTestHistoryVH, matching the layoutId in its annotation.
 */
package com.beltetor.solo.plugin.pro.level_test.history;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class LevelTestHistoryVH_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vip_vh_level_test_history";
  }
}
