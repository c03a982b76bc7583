/*
 * Returns by name the layout that FingerCourseWeekTopVH's annotation refers to.
 */
package com.beltetor.solo.index.course.viewHolder.week_top;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class FingerCourseWeekTopVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "finger_vh_course_week_top_item";
    }
}
