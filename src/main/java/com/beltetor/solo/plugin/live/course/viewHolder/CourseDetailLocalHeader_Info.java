/*
 * Returns the fixed layout name view_course_detail_header, matching the layoutId in
 * CourseDetailLocalHeader's annotation.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDetailLocalHeader_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "view_course_detail_header";
    }
}
