/*
 * Supplies the layout name the factory inflates for UserCenterHeadViewHolder.
 */
package com.beltetor.solo.viewholder;

public final class UserCenterHeadViewHolder_Info implements BaseViewHolderLayoutInfo {

	@Override
	public String getLayoutName() {
		return "vh_teacher_center_head";
	}
}
