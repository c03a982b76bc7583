/*
 * Returns the layout name vh_message_list_item, the layout that MessageDeleteListItemViewHolder's
 * annotation names.
 */
package com.beltetor.solo.viewholder.message;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class MessageDeleteListItemViewHolder_Info implements BaseViewHolderLayoutInfo {
    public MessageDeleteListItemViewHolder_Info() {
    }

    @Override
    public String getLayoutName() {
        return "vh_message_list_item";
    }
}
