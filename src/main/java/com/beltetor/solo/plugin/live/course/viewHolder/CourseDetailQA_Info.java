/*
 * Returns the layout name "view_double_text" through BaseViewHolderLayoutInfo.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDetailQA_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "view_double_text";
  }
}
