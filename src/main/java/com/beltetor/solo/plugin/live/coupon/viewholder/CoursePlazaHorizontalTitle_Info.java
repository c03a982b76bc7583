/*
 * Reports the title row's layout name, which matches the layout its view holder annotation
 * references.
 */
package com.beltetor.solo.plugin.live.coupon.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CoursePlazaHorizontalTitle_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_course_plaza_horizontal_title";
    }
}
