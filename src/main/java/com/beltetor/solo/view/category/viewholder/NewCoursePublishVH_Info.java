/*
 * Reports new_course_vh as the layout name for NewCoursePublishVH.
 */
package com.beltetor.solo.view.category.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class NewCoursePublishVH_Info implements BaseViewHolderLayoutInfo {

  @Override
  public String getLayoutName() {
    return "new_course_vh";
  }
}
