/*
 * Returns the fixed layout name vh_course_expander through BaseViewHolderLayoutInfo and holds no
 * state.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDetailExpander_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_course_expander";
    }
}
