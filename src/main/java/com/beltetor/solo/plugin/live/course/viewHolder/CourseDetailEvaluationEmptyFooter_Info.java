/*
 * Returns the layout name matching the layout resource that CourseDetailEvaluationEmptyFooter
 * declares.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDetailEvaluationEmptyFooter_Info implements BaseViewHolderLayoutInfo {
    public String getLayoutName() {
        return "c2c_vh_detail_evaluation_empty_footer";
    }
}
