/*
 * Returns the layout name "vh_course_detail_promotion", the same layout that
 * CourseDetailPromotionViewHolder declares.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDetailPromotionViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_course_detail_promotion";
  }
}
