/*
 * Returns the layout name "view_course_schedule", matching CourseDetailSchedule's layout.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDetailSchedule_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "view_course_schedule";
  }
}
