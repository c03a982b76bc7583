/*
 * Reports the layout name "vh_teacher_store_header", the same layout
 * TeacherStoreHeaderViewHolder's annotation references.
 */
package com.beltetor.solo.plugin.live.apply.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TeacherStoreHeaderViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_teacher_store_header";
    }

}
