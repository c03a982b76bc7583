package com.beltetor.solo.event;

import com.beltetor.solo.dto.PostsContentResponse;

/**
 * The state of the video player for content changed (3 reset, 8 started).
 */
public class VideoStatusEvent {
    public PostsContentResponse content;
    public int status;

    public VideoStatusEvent(PostsContentResponse content, int status) {
        this.content = content;
        this.status = status;
    }

    public PostsContentResponse getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }
}
