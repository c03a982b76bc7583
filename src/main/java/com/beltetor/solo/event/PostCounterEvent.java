/*
 * Carries a post id with either a full counter snapshot or a single change code. The change code
 * is one of the TYPE_ constants 1 to 7, which raise or lower the praise, comment, forward and
 * favorite counts. Constructors that take a PostsInfoResponse copy its id and counter. The (long,
 * int) constructor leaves postCounter null. The constructors that take no type leave it at 0,
 * which matches no TYPE_ constant.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.PostsCounter;
import com.beltetor.solo.dto.PostsInfoResponse;

public class PostCounterEvent {


    public long postId;

    public PostsCounter postCounter;

    public int type;

    public static final int TYPE_ADD_PRAISE = 1;
    public static final int TYPE_DES_PRAISE = 2;
    public static final int TYPE_ADD_COMMENT = 3;
    public static final int TYPE_ADD_FORWARD = 4;
    public static final int TYPE_DES_COMMENT = 5;
    public static final int TYPE_ADD_FAVORITE = 6;
    public static final int TYPE_DES_FAVORITE = 7;

    public PostCounterEvent(long postId, PostsCounter postCounter) {
        this.postId = postId;
        this.postCounter = postCounter;
    }

    public PostCounterEvent(long postId, int type) {
        this.postId = postId;
        this.type = type;
    }

    public PostCounterEvent(PostsInfoResponse postsInfoResponse) {
        postId = postsInfoResponse.getPostsId();
        postCounter = postsInfoResponse.getPostsCounter();
    }

    public PostCounterEvent(PostsInfoResponse postsInfoResponse, int type) {
        this.type = type;
        postId = postsInfoResponse.getPostsId();
        postCounter = postsInfoResponse.getPostsCounter();
    }
}
