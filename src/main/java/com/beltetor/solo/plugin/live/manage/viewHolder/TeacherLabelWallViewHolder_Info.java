/*
 * Returns the layout name "vh_teacher_label_wall", matching TeacherLabelWallViewHolder's layout
 * annotation.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TeacherLabelWallViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_teacher_label_wall";
    }
}
