/*
 * Returns the layout name vh_message_comment_item, matching the layout id on
 * MessageCommentItemViewHolder's annotation.
 */
package com.beltetor.solo.viewholder.message;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class MessageCommentItemViewHolder_Info implements BaseViewHolderLayoutInfo {
    public MessageCommentItemViewHolder_Info() {
    }

    @Override
    public String getLayoutName() {
        return "vh_message_comment_item";
    }
}
