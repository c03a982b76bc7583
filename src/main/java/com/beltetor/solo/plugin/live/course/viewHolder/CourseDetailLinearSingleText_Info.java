/*
 * Returns the fixed layout name vh_course_linear_base, matching the layoutId in
 * CourseDetailLinearSingleText's annotation.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDetailLinearSingleText_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_course_linear_base";
    }
}
