/*
 * Returns the layout name used by MyCourseItemViewHolder's annotation.
 */
package com.beltetor.solo.viewholder;

public final class MyCourseItemViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "common_item_course";
    }
}
