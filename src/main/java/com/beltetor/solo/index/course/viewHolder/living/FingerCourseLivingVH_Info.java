/*
 * Supplies the layout name finger_vh_course_living, the same layout the live course holder's
 * annotation names.
 */
package com.beltetor.solo.index.course.viewHolder.living;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class FingerCourseLivingVH_Info implements BaseViewHolderLayoutInfo{

    @Override
    public String getLayoutName() {
        return "finger_vh_course_living";
    }
}
