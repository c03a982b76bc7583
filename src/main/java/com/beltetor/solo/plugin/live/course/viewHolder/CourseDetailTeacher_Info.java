/*
 * Returns the layout name "vh_course_teacher", matching CourseDetailTeacher's layout.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDetailTeacher_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_course_teacher";
  }
}
