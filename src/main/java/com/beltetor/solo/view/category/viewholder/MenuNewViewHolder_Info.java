/*
 * Reports new_menu_vh as the layout name for MenuNewViewHolder.
 */
package com.beltetor.solo.view.category.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class MenuNewViewHolder_Info implements BaseViewHolderLayoutInfo {

  @Override
  public String getLayoutName() {
    return "new_menu_vh";
  }
}
