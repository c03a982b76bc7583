/*
 * Returns the layout name vh_joined_message_single_person, matching the layout id on
 * MessageJoinedSinglePersonViewHolder's annotation.
 */
package com.beltetor.solo.viewholder.message;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class MessageJoinedSinglePersonViewHolder_Info implements BaseViewHolderLayoutInfo {
    public MessageJoinedSinglePersonViewHolder_Info() {
    }

    @Override
    public String getLayoutName() {
        return "vh_joined_message_single_person";
    }
}
