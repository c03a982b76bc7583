/*
 * Supplies the layout name vh_live_course, which matches LiveCourseViewHolder's annotated layout.
 */
package com.beltetor.solo.viewholder;

public final class LiveCourseViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_live_course";
    }
}
