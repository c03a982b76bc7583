/*
 * Supplies the layout name "vh_user_live_course", the layout UserLiveCourseVH declares.
 */
package com.beltetor.solo.viewholder;

/**
 * 直播课
 */

public final class UserLiveCourseVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_user_live_course";
    }
}
