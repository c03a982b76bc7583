/*
 * Returns the layout name "view_time_line_card", matching CourseDetailTimeLine's layout.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDetailTimeLine_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "view_time_line_card";
  }
}
