/*
 * Gives the layout name selection_vh, matching SelectionViewHolder's annotated layout id.
 */
package com.beltetor.solo.view.category.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class SelectionViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "selection_vh";
  }
}
