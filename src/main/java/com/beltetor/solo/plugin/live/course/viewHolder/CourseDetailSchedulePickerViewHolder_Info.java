/*
 * Returns the layout name "vh_course_detail_shecdule_pick", matching
 * CourseDetailSchedulePickerViewHolder's layout.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDetailSchedulePickerViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_course_detail_shecdule_pick";
  }
}
