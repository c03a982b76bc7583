/*
 * Reports "vh_top_history_refresh" as the layout name, which matches the layout id in
 * TopHistoryRefreshVH's annotation.
 */
package com.beltetor.solo.view.forum.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TopHistoryRefreshVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_top_history_refresh";
    }
}
