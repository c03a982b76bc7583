/*
 * Reports the layout name vh_live_entry_info, matching the info view holder's annotation.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class LiveEntryInfoVH_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_live_entry_info";
  }
}
