/*
 * Supplies the layout name the factory inflates for UserAddFriendViewHolder.
 */
package com.beltetor.solo.viewholder;

public final class UserAddFriendViewHolder_Info implements BaseViewHolderLayoutInfo {

	@Override
	public String getLayoutName() {
		return "vh_user_friend_info";
	}
}
