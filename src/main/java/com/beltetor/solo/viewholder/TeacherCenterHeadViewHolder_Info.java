/*
 * Reports vh_teacher_center_head_old, the layout named in TeacherCenterHeadViewHolder's
 * annotation.
 */
package com.beltetor.solo.viewholder;

public final class TeacherCenterHeadViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
    public String getLayoutName() {
        return "vh_teacher_center_head_old";
    }
}
