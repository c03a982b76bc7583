/*
 * Supplies the fixed layout name for the featured article view holder through the shared layout
 * info interface.
 */
package com.beltetor.solo.index.course.viewHolder.post_collect;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * 自定义viewholder的类,不要修改
 */
public final class FingerCoursePostCollectVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "finger_vh_course_post_collect";
    }

}
