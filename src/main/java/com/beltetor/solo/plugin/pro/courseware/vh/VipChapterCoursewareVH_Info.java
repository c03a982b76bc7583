/*
 * Gives the name of the layout used by VipChapterCoursewareVH as a plain string.
 */
package com.beltetor.solo.plugin.pro.courseware.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VipChapterCoursewareVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vip_vh_chapter_courseware";
    }
}
