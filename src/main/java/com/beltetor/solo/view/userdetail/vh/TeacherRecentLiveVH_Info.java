/*
 * Returns the layout resource name that matches TeacherRecentLiveVH's annotated layoutId.
 */
package com.beltetor.solo.view.userdetail.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TeacherRecentLiveVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_teacher_recent_live_bar";
    }
}
