/*
 * Reports the layout name "my_course", the same layout named on MyCourseVH's annotation.
 */
package com.beltetor.solo.learn_music.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class MyCourseVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "my_course";
    }
}
