/*
 * Reports the layout resource name, which must equal this holder's TuoViewHolder layoutId.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VipChooseCategoryItemVH_Info  implements BaseViewHolderLayoutInfo{
  @Override
  public String getLayoutName() {
    return "vip_vh_choose_category_item";
  }
}
