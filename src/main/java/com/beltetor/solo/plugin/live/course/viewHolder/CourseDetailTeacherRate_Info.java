/*
 * Returns the layout name "vh_course_teacher_rate", matching CourseDetailTeacherRate's layout.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDetailTeacherRate_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_course_teacher_rate";
  }
}
