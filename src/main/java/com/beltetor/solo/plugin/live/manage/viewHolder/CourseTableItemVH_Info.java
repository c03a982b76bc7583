/*
 * Supplies the layout name vh_course_table_item for CourseTableItemVH's declared layout.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * 课程表列表
 */
public final class CourseTableItemVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_course_table_item";
    }

}
