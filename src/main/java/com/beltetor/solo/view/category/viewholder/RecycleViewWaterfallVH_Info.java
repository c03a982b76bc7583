/*
 * Gives the layout name recyclerview_vh, the layout RecycleViewWaterfallVH's annotation names.
 */
package com.beltetor.solo.view.category.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class RecycleViewWaterfallVH_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "recyclerview_vh";
  }
}
