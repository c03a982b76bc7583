/*
 * Returns the layout name matching the layout resource that CourseDetailCouponPickViewHolder
 * declares.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDetailCouponPickViewHolder_Info implements BaseViewHolderLayoutInfo {
    public String getLayoutName() {
        return "vh_course_detail_coupon_pick";
    }
}
