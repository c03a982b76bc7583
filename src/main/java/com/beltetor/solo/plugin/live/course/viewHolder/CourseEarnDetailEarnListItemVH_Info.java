/*
 * Returns item_course_sku_earn_item, the layout named in CourseEarnDetailEarnListItemVH's
 * @TuoViewHolder annotation.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseEarnDetailEarnListItemVH_Info implements BaseViewHolderLayoutInfo {
  @Override public String getLayoutName() {
    return "item_course_sku_earn_item";
  }
}
