package com.beltetor.solo.viewholder.message;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Supplies the layout name vh_joined_message for MessageJoinedViewHolder.
 */
public final class MessageJoinedViewHolder_Info implements BaseViewHolderLayoutInfo {
	@Override
	public String getLayoutName() {
		return "vh_joined_message";
	}
}
