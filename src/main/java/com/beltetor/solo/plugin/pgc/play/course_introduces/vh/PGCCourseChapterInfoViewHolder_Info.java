/*
 * Returns the layout name vh_train_play_chapter_info, the layout PGCCourseChapterInfoViewHolder
 * declares.
 */
package com.beltetor.solo.plugin.pgc.play.course_introduces.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class PGCCourseChapterInfoViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_train_play_chapter_info";
    }
}
