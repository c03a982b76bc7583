/*
 * Reports course_dialog as the layout name for this row's holder.
 */
package com.beltetor.solo.view.base;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDialogViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "course_dialog";
    }
}
