package com.beltetor.solo.event;

/**
 * Asks to delete the comment shown at viewPosition of the list; commentId names the comment.
 */
public class DeleteCommentEvent {
    public int viewPosition;
    public Long commentId;

    public DeleteCommentEvent(int viewPosition, Long commentId) {
        this.viewPosition = viewPosition;
        this.commentId = commentId;
    }
}
