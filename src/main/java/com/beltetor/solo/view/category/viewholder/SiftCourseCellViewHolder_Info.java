/*
 * Gives the layout name sift_course_cell_vh, matching SiftCourseCellViewHolder's annotated layout.
 */
package com.beltetor.solo.view.category.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class SiftCourseCellViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "sift_course_cell_vh";
  }
}
