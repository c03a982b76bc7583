package com.beltetor.solo.event;

import com.beltetor.solo.dto.ContentTypeForumResponse;

/**
 * The forum picked while publishing a post.
 */
public class ForumSelectedEvent {
    public ContentTypeForumResponse forum;

    public ForumSelectedEvent(ContentTypeForumResponse forum) {
        this.forum = forum;
    }

    public ContentTypeForumResponse getForum() {
        return forum;
    }
}
