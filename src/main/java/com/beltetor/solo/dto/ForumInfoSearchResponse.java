package com.beltetor.solo.dto;

import java.io.Serializable;

public class ForumInfoSearchResponse implements Serializable {

    private Long forumId;
    private String forumName;
    private Integer postsCount;

    public Long getForumId() {
        return forumId;
    }

    public void setForumId(Long forumId) {
        this.forumId = forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public Integer getPostsCount() {
        return postsCount;
    }

    public void setPostsCount(Integer postsCount) {
        this.postsCount = postsCount;
    }
}
