/*
 * Reports vh_teacher_earn_item_head as the layout name for TeacherEarnItemHeadVH's row.
 */
package com.beltetor.solo.plugin.live.balance.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TeacherEarnItemHeadVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_teacher_earn_item_head";
    }

}
