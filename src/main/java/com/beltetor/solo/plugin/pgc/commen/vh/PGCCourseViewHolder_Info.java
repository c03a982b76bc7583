/*
 * Reports vh_pgc_courese as the layout name, the same resource PGCCourseViewHolder's
 * @TuoViewHolder names.
 */
package com.beltetor.solo.plugin.pgc.commen.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class PGCCourseViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_pgc_courese";
    }
}
