package com.beltetor.solo.event;

import com.beltetor.solo.dto.PostsContentResponse;

/**
 * A video in a post was tapped; position is its row in the list.
 */
public class VideoClickEvent {
    public PostsContentResponse content;
    public int position;

    public VideoClickEvent(PostsContentResponse content, int position) {
        this.content = content;
        this.position = position;
    }
}
