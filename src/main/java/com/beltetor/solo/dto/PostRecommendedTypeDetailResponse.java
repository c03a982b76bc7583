/*
 * Groups what a post-type detail view needs: the type descriptor, its list of waterfall post
 * entries, a user outline and a column counter. There are plain getters and setters only. Each
 * getter returns the stored reference, so changes made to a returned list show up in this object.
 */
package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class PostRecommendedTypeDetailResponse implements Serializable {
    private PostsExtendTypeResponse postsExtendTypeResponse;
    private List<PostWaterfallResponse> postsWaterfallResponseList;
    private UserOutlineResponse user;
    /**
     * Null until setColumnCounter is called; nothing here computes it.
     */
    private ColumnCounter columnCounter;

    public PostsExtendTypeResponse getPostsExtendTypeResponse() {
        return postsExtendTypeResponse;
    }

    public void setPostsExtendTypeResponse(PostsExtendTypeResponse postsExtendTypeResponse) {
        this.postsExtendTypeResponse = postsExtendTypeResponse;
    }

    public List<PostWaterfallResponse> getPostsWaterfallResponseList() {
        return postsWaterfallResponseList;
    }

    public void setPostsWaterfallResponseList(List<PostWaterfallResponse> postsWaterfallResponseList) {
        this.postsWaterfallResponseList = postsWaterfallResponseList;
    }

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

    public ColumnCounter getColumnCounter() {
        return columnCounter;
    }

    public void setColumnCounter(ColumnCounter columnCounter) {
        this.columnCounter = columnCounter;
    }
}
