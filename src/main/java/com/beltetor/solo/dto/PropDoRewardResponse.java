/*
 * Adds one post comment field, postsCommentResponse, to the fields inherited from
 * PayOrderConfirmResponse.
 */
package com.beltetor.solo.dto;

import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;

public class PropDoRewardResponse extends PayOrderConfirmResponse {
    private PostCommentResponse postsCommentResponse;

    public PostCommentResponse getPostsCommentResponse() {
        return postsCommentResponse;
    }

    public void setPostsCommentResponse(PostCommentResponse postsCommentResponse) {
        this.postsCommentResponse = postsCommentResponse;
    }
}
