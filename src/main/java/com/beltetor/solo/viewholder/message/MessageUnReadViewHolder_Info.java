package com.beltetor.solo.viewholder.message;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Supplies the layout name vh_message_unread for MessageUnReadViewHolder.
 */
public final class MessageUnReadViewHolder_Info implements BaseViewHolderLayoutInfo {
	@Override
	public String getLayoutName() {
		return "vh_message_unread";
	}
}
