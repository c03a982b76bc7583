/*
 * Maps CoursePlazaEmptyFooterViewHolder to its layout name, the same layout as its annotation.
 */
package com.beltetor.solo.plugin.pgc.enter.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CoursePlazaEmptyFooterViewHolder_Info implements BaseViewHolderLayoutInfo {

  @Override
  public String getLayoutName() {
    return "vh_course_plaza_empty_footer";
  }
}
