/*
 * Supplies the layout name vh_live_entry_user_info, matching the layout in LiveEntryUserInfoVH's
 * @TuoViewHolder annotation.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class LiveEntryUserInfoVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_live_entry_user_info";
    }
}
