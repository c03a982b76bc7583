package com.beltetor.solo.viewholder.generalSearch;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Maps CourseItemListStyleVH to the layout named vh_course_item_list_style.
 */
public final class CourseItemListStyleVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_course_item_list_style";
    }
}
