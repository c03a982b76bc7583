/*
 * Reports the layout name "vh_teacher_stroe_rate", the same layout TeacherStoreCountViewHolder's
 * annotation references.
 */
package com.beltetor.solo.plugin.live.apply.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TeacherStoreCountViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_teacher_stroe_rate";
    }

}
