package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 不再推荐某个用户：userId 为被移除的用户，source 为推荐位。
 */
public class RecommendDeleteRequest implements Serializable {

    private Long userId;
    private int source;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }


    public RecommendDeleteRequest() {
    }

    public RecommendDeleteRequest(Long userId, int source) {
        this.userId = userId;
        this.source = source;
    }
}
