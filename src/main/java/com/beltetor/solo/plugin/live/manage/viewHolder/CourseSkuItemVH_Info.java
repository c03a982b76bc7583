/*
 * Supplies the layout name vh_course_sku_item, which matches the layout CourseSkuItemVH declares.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * 课程列表
 */
public final class CourseSkuItemVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_course_sku_item";
    }

}
