/*
 * Supplies the layout name the factory inflates for UserCenterCountViewHolder.
 */
package com.beltetor.solo.viewholder;

public final class UserCenterCountViewHolder_Info implements BaseViewHolderLayoutInfo {

	@Override
	public String getLayoutName() {
		return "vh_user_center_count";
	}
}
