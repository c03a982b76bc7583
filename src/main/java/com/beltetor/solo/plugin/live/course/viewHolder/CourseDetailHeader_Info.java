/*
 * Returns the fixed layout name view_course_detail_header through BaseViewHolderLayoutInfo, which
 * is the same name CourseDetailLocalHeader_Info returns.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDetailHeader_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "view_course_detail_header";
    }
}
