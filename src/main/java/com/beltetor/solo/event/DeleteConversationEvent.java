package com.beltetor.solo.event;

/**
 * Asks to remove the private conversation with the given user from the recent contacts.
 */
public class DeleteConversationEvent {
    public Long userId;

    public DeleteConversationEvent(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }
}
