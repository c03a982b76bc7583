/*
 * Reports the layout resource name, which must equal this holder's TuoViewHolder layoutId.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VipPackageChooseCategoryHeaderVH_Info  implements BaseViewHolderLayoutInfo{
  @Override
  public String getLayoutName() {
    return "vip_vh_package_choose_category_header";
  }
}
