/*
 * Supplies the fixed layout name for the daily course view holder through the shared layout info
 * interface.
 */
package com.beltetor.solo.index.course.viewHolder.today_good;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * 自定义viewholder的类,不要修改
 */
public final class FingerCourseTodayGoodVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "finger_vh_course_today_good";
    }

}
