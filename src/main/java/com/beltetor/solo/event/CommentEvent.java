/*
 * Carries a post id and an at-user reference set at construction, plus a comment attached
 * afterwards through setComment.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.utils.AtUser;

public class CommentEvent {
    public long postId;
    public AtUser atUser;
    /**
     * Null until setComment is called.
     */
    private PostCommentResponse comment;

    public CommentEvent(long postId, AtUser atUser) {
        this.atUser = atUser;
        this.postId = postId;
    }

    public PostCommentResponse getComment() {
        return comment;
    }

    public void setComment(PostCommentResponse comment) {
        this.comment = comment;
    }
}
