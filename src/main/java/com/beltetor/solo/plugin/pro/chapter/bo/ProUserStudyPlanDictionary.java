package com.beltetor.solo.plugin.pro.chapter.bo;

import java.io.Serializable;

/**
 * One row of a study plan's chapter directory (catalog): title, description, content count and lock state.
 */
public class ProUserStudyPlanDictionary implements Serializable {

    private Long chapterId;
    private Integer sequence;
    private String title;
    private String description;
    private Integer contentCount;
    private Integer unlockStatus;

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getContentCount() {
        return contentCount;
    }

    public void setContentCount(Integer contentCount) {
        this.contentCount = contentCount;
    }

    public Integer getUnlockStatus() {
        return unlockStatus;
    }

    public void setUnlockStatus(Integer unlockStatus) {
        this.unlockStatus = unlockStatus;
    }
}
