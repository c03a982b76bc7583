/*
 * Reports the layout name that matches the holder's vh_teacher_center_head_old layout id.
 */
package com.beltetor.solo.viewholder;

public final class UserCenterHeaderOldViewHolder_Info implements BaseViewHolderLayoutInfo {

  @Override
  public String getLayoutName() {
    return "vh_teacher_center_head_old";
  }
}
