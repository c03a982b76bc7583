/*
 * Reports the teacher footer's layout name, which matches the layout its view holder annotation
 * references.
 */
package com.beltetor.solo.plugin.live.coupon.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CouponDetailTeacherFooter_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_coupon_detail_teacher_footer";
    }
}
