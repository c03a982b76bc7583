/*
 * Reports c2c_vh_course_coupon as the layout name for the coupon view holder.
 */
package com.beltetor.solo.plugin.live.course.coupon.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class C2CCourseCouponVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "c2c_vh_course_coupon";
    }
}
