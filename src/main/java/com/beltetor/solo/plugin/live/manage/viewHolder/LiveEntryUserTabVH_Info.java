package com.beltetor.solo.plugin.live.manage.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class LiveEntryUserTabVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        // This name matches the layout in LiveEntryUserTabVH's TuoViewHolder annotation.
        return "vh_live_entry_user_tab";
    }

}
