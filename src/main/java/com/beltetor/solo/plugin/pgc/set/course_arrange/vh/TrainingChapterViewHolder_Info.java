package com.beltetor.solo.plugin.pgc.set.course_arrange.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Returns the layout name vh_training_chapter, the same layout that TrainingChapterViewHolder's
 * annotation names.
 */
public final class TrainingChapterViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_training_chapter";
    }

}
