/*
 * Returns by name the same layout that FingerCourseTopVH's annotation refers to.
 */
package com.beltetor.solo.index.course.viewHolder.top;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class FingerCourseTopVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "finger_vh_course_top";
    }
}
