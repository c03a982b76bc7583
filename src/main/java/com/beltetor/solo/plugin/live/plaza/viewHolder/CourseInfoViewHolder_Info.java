/*
 * Reports the layout name vh_course_info, the same layout CourseInfoViewHolder names in its
 * annotation.
 */
package com.beltetor.solo.plugin.live.plaza.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseInfoViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_course_info";
    }
}
