package com.beltetor.solo.dto.request;

import java.io.Serializable;

/**
 * Body of the training home page and market tab requests.
 */
public class TrainingHomePageRequest implements Serializable {

    private Long userId;
    private Long categoryId;
    private Long classId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getClassId() {
        return classId;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

}
