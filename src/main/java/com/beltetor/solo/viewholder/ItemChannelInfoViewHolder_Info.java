/*
 * Returns vh_item_channel_info, the layout ItemChannelInfoViewHolder declares.
 */
package com.beltetor.solo.viewholder;

public final class ItemChannelInfoViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_item_channel_info";
  }
}
