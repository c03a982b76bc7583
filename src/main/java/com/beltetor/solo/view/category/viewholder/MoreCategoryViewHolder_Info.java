/*
 * Reports vh_entraince_view as the layout name for MoreCategoryViewHolder.
 */
package com.beltetor.solo.view.category.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class MoreCategoryViewHolder_Info implements BaseViewHolderLayoutInfo {

  @Override
  public String getLayoutName() {
    return "vh_entraince_view";
  }
}
