/*
 * Pairs a post's content response with an int position; both are set once in the constructor and
 * read as public fields.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.PostsContentResponse;

public class PostDetailVideoPlayEvent {

    public int position;

    public PostsContentResponse postsContentResponse;

    public PostDetailVideoPlayEvent(PostsContentResponse postsContentResponse, int position) {
        this.postsContentResponse = postsContentResponse;
        this.position = position;
    }
}
