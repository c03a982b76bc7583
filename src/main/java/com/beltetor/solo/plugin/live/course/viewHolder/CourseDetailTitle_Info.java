/*
 * Returns vh_course_title, the layout also named in CourseDetailTitle's @TuoViewHolder annotation.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDetailTitle_Info implements BaseViewHolderLayoutInfo {
  @Override public String getLayoutName() {
    return "vh_course_title";
  }
}
