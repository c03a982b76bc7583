/*
 * Returns FingerTodayGoodVH's layout name as a string, the same layout its annotation names.
 */
package com.beltetor.solo.index.course.second.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class FingerTodayGoodVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "finger_vh_today_good";
    }
}
