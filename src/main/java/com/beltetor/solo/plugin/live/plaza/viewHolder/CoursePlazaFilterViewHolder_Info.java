/*
 * Reports the layout name vh_course_plaza_filter, matching CoursePlazaFilterViewHolder's
 * annotation.
 */
package com.beltetor.solo.plugin.live.plaza.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CoursePlazaFilterViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_course_plaza_filter";
    }
}
