/*
 * Returns the layout name "vh_teacher_head_info", the same layout TeacherHeadInfoViewHolder's
 * annotation names.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TeacherHeadInfoViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_teacher_head_info";
    }
}
