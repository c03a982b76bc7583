package com.beltetor.solo.viewholder.message;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Supplies the layout name vh_message_list_item for MessageListItemViewHolder.
 */
public final class MessageListItemViewHolder_Info implements BaseViewHolderLayoutInfo {
	@Override
	public String getLayoutName() {
		return "vh_message_list_item";
	}
}
