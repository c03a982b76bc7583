/*
 * Supplies the layout name vh_teacher_all_evaluation, matching the layout in
 * TeacherEvaluationCountViewHolder's @TuoViewHolder annotation.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TeacherEvaluationCountViewHolder_Info implements BaseViewHolderLayoutInfo {

	@Override
	public String getLayoutName() {
		return "vh_teacher_all_evaluation";
	}
	
}
