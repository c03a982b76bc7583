/*
 * Returns the fixed layout name c2c_vh_detail_player, matching the layoutId in
 * CourseDetailPlayerViewHolder's annotation.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseDetailPlayerViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "c2c_vh_detail_player";
    }
}
