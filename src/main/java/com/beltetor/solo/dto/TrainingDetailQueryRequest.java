package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Query of a training set; the flags ask for its feedback and preview too.
 */
public class TrainingDetailQueryRequest implements Serializable {

    private Long userId;
    private Long setId;
    private Boolean isQueryFeedback;
    private Boolean isQueryPreview;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getSetId() {
        return setId;
    }

    public void setSetId(Long setId) {
        this.setId = setId;
    }

    public Boolean getIsQueryFeedback() {
        return isQueryFeedback;
    }

    public void setIsQueryFeedback(Boolean isQueryFeedback) {
        this.isQueryFeedback = isQueryFeedback;
    }

    public Boolean getIsQueryPreview() {
        return isQueryPreview;
    }

    public void setIsQueryPreview(Boolean isQueryPreview) {
        this.isQueryPreview = isQueryPreview;
    }
}
