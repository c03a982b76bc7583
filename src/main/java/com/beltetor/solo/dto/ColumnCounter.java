package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 专栏计数：帖子数。
 */
public class ColumnCounter implements Serializable {

    private Integer postsCount;

    public Integer getPostsCount() {
        return postsCount;
    }

    public void setPostsCount(Integer postsCount) {
        this.postsCount = postsCount;
    }
}
