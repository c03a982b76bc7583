package com.beltetor.solo.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class OrderDetailItemDetailViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_order_detail_item_detail";
  }
}
