/*
 * Reports vh_train_common_course_title as the layout name, the same resource
 * CourseTitleViewHolder's @TuoViewHolder names.
 */
package com.beltetor.solo.plugin.pgc.commen.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseTitleViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_train_common_course_title";
    }
}
