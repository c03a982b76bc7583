/*
 * Supplies the layout name "star_teacher", the layout StarTeacherViewHolder's annotation names for
 * its cards.
 */
package com.beltetor.solo.view.category.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class StarTeacherViewHolder_Info implements BaseViewHolderLayoutInfo {
    public StarTeacherViewHolder_Info() {
    }

    @Override
    public String getLayoutName() {
        return "star_teacher";
    }
}
