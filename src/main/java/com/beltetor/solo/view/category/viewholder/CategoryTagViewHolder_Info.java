/*
 * Reports category_tag as the layout name for CategoryTagViewHolder.
 */
package com.beltetor.solo.view.category.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CategoryTagViewHolder_Info implements BaseViewHolderLayoutInfo {

  @Override
  public String getLayoutName() {
    return "category_tag";
  }
}
