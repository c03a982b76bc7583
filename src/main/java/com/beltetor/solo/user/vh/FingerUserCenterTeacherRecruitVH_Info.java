/*
 * Reports finger_vh_user_center_teacher_recruit as the layout name for
 * FingerUserCenterTeacherRecruitVH, matching its TuoViewHolder annotation.
 */
package com.beltetor.solo.user.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class FingerUserCenterTeacherRecruitVH_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "finger_vh_user_center_teacher_recruit";
  }
}
