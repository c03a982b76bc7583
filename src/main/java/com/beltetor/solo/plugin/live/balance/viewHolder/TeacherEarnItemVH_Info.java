/*
 * Reports vh_teacher_earn_item as the layout name for TeacherEarnItemVH's row.
 */
package com.beltetor.solo.plugin.live.balance.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TeacherEarnItemVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_teacher_earn_item";
    }

}
