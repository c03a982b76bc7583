/*
 * Reports item_course_earn_logs as the layout name for CourseEarnLogVH's row.
 */
package com.beltetor.solo.plugin.live.balance.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseEarnLogVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "item_course_earn_logs";
    }

}
