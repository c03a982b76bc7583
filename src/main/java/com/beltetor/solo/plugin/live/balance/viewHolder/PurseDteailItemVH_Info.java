/*
 * Reports vh_purse_detail_item as the layout name for PurseDteailItemVH's row.
 */
package com.beltetor.solo.plugin.live.balance.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class PurseDteailItemVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_purse_detail_item";
    }

}
