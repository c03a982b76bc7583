/*
 * Reports vh_single_course_item, the layout named in SingleCourseItemViewHolder's annotation.
 */
package com.beltetor.solo.viewholder;

public final class SingleCourseItemViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
    public String getLayoutName() {
        return "vh_single_course_item";
    }
}
