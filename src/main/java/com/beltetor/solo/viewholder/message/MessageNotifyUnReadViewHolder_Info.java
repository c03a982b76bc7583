package com.beltetor.solo.viewholder.message;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Supplies the layout name vh_message_notify_unread for MessageNotifyUnReadViewHolder.
 */
public final class MessageNotifyUnReadViewHolder_Info implements BaseViewHolderLayoutInfo {
	@Override
	public String getLayoutName() {
		return "vh_message_notify_unread";
	}
}
