/*
 * Supplies the layout name vh_teacher_empty_footer, matching the layout in
 * TeacherEmptyFooterViewHolder's @TuoViewHolder annotation.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TeacherEmptyFooterViewHolder_Info implements BaseViewHolderLayoutInfo {

	@Override
	public String getLayoutName() {
		return "vh_teacher_empty_footer";
	}
	
}
