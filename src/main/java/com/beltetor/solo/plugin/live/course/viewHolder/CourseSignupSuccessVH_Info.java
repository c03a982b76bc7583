/*
 * Returns vh_course_signup_success, the layout named in CourseSignupSuccessVH's @TuoViewHolder
 * annotation.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseSignupSuccessVH_Info implements BaseViewHolderLayoutInfo {
  @Override public String getLayoutName() {
    return "vh_course_signup_success";
  }
}
