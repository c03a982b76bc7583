/*
 * Supplies the layout name "c2c_vh_sale_course_table" for the sale course table row holder.
 */
package com.beltetor.solo.plugin.live.course.course_table.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class C2CSaleCourseTableVH_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "c2c_vh_sale_course_table";
  }
}
