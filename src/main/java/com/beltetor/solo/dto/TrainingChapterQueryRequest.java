package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Query of one chapter; the flags ask for its feedback, preview, music notes and devices too.
 */
public class TrainingChapterQueryRequest implements Serializable {

    private Long userId;
    private Long setId;
    private Long chapterId;
    private Boolean isQueryFeedback;
    private Boolean isQueryPreview;
    private Boolean isQueryMusicNote;
    private Boolean isQueryDevice;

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

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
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

    public Boolean getIsQueryMusicNote() {
        return isQueryMusicNote;
    }

    public void setIsQueryMusicNote(Boolean isQueryMusicNote) {
        this.isQueryMusicNote = isQueryMusicNote;
    }

    public Boolean getIsQueryDevice() {
        return isQueryDevice;
    }

    public void setIsQueryDevice(Boolean isQueryDevice) {
        this.isQueryDevice = isQueryDevice;
    }
}
