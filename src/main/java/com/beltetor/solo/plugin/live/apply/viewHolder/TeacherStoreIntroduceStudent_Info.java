/*
 * Reports the layout name "vh_teacher_stroe_instroduce_student", the same layout
 * TeacherStoreIntroduceStudent's annotation references.
 */
package com.beltetor.solo.plugin.live.apply.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TeacherStoreIntroduceStudent_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_teacher_stroe_instroduce_student";
    }

}
