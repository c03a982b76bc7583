/*
 * Wraps one ItemCommentResponse, set only in the constructor and exposed through a getter with no
 * setter, so other classes cannot replace it afterwards.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.ItemCommentResponse;

public class SendItemCommentEvent {
    public SendItemCommentEvent(ItemCommentResponse itemCommentResponse) {
        this.itemCommentResponse = itemCommentResponse;
    }

    private ItemCommentResponse itemCommentResponse;

    public ItemCommentResponse getItemCommentResponse() {
        return itemCommentResponse;
    }
}
