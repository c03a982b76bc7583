package com.beltetor.solo.plugin.live.balance.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Contains information about a layout that can be inflated.
 */
public final class CourseEarnDetailInfoVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        // Layout this holder inflates, looked up by its resource name.
        return "vh_course_earn_detail_info";
    }
}
