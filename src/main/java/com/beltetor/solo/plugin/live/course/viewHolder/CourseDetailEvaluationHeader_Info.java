/*
 * Reports a fixed layout resource name through the BaseViewHolderLayoutInfo interface.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDetailEvaluationHeader_Info implements BaseViewHolderLayoutInfo {
    public String getLayoutName() {
        return "vh_course_detail_evalution_header";
    }
}
