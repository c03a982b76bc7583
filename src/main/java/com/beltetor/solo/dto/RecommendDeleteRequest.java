package com.beltetor.solo.dto;

import java.io.Serializable;

public class RecommendDeleteRequest implements Serializable {

    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
