package com.beltetor.solo.event;

import com.beltetor.solo.utils.AtUser;

/**
 * The comment a context menu was opened for: its id and the user to reply to.
 */
public class CommentItem {
    public Long commentId;
    public AtUser atUser;

    public CommentItem(Long commentId, AtUser atUser) {
        this.commentId = commentId;
        this.atUser = atUser;
    }
}
