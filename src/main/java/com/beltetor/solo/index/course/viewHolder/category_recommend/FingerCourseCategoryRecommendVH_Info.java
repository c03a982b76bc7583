/*
 * Returns FingerCourseCategoryRecommendVH's layout name as a string, the same layout its
 * annotation names.
 */
package com.beltetor.solo.index.course.viewHolder.category_recommend;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class FingerCourseCategoryRecommendVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "finger_vh_course_category_recommend";
    }
}
