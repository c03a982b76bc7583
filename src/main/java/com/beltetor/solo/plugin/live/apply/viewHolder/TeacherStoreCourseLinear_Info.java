/*
 * Reports the layout name "vh_teacher_store_course_linear", the same layout
 * TeacherStoreCourseLinear's annotation references.
 */
package com.beltetor.solo.plugin.live.apply.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TeacherStoreCourseLinear_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_teacher_store_course_linear";
    }

}
