package com.beltetor.solo.plugin.live.balance.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Contains information about a layout that can be inflated.
 */
public final class CourseEarnDetaiSkuInfoVH_Info implements BaseViewHolderLayoutInfo {

    /**
     * Layout this holder inflates, looked up by its resource name.
     */
    @Override
    public String getLayoutName() {
        return "vh_course_earn_detail_sku_info";
    }
}
