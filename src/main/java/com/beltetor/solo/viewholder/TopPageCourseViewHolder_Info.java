/*
 * Supplies the layout name that TopPageCourseViewHolder's annotation also points to.
 */
package com.beltetor.solo.viewholder;

public final class TopPageCourseViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_top_page_course";
    }
}
