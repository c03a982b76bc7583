package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 请求为评论点赞或取消点赞。
 */
public class SendCommentPraiseEvent implements Serializable {

    public Long opusCommentId;
    public Long postId;
    public boolean isPraise;
    public int viewPosition;

    public Long getOpusCommentId() {
        return opusCommentId;
    }

    public void setOpusCommentId(Long opusCommentId) {
        this.opusCommentId = opusCommentId;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public boolean getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public int getViewPosition() {
        return viewPosition;
    }

    public void setViewPosition(int viewPosition) {
        this.viewPosition = viewPosition;
    }


    public SendCommentPraiseEvent(Long opusCommentId, Long postId, boolean isPraise) {
        this.opusCommentId = opusCommentId;
        this.postId = postId;
        this.isPraise = isPraise;
    }
}
