/*
 * Serializable holder for the detail of one homework, returned by the homework API's
 * myHomeworkInfo request and grouping extra content, review content items and submission info.
 */
package com.beltetor.purchase.homework.bo;

import java.io.Serializable;
import java.util.List;

public class HomeworkDetail implements Serializable {

    /**
     * Null until set; nothing here creates a default.
     */
    private HomeworkInfoExtraContent homeworkInfoExtraContent;

    /**
     * Kept as the exact list passed to the setter, or null if none was set; each item carries its
     * own sequence number.
     */
    private List<HomeworkInfoReviewContent> homeworkInfoReviewContentList;

    /**
     * Submission details, null until set.
     */
    private HomeworkInfoSubmit homeworkInfoSubmit;

    public HomeworkInfoExtraContent getHomeworkInfoExtraContent() {
        return homeworkInfoExtraContent;
    }

    public void setHomeworkInfoExtraContent(HomeworkInfoExtraContent homeworkInfoExtraContent) {
        this.homeworkInfoExtraContent = homeworkInfoExtraContent;
    }

    public List<HomeworkInfoReviewContent> getHomeworkInfoReviewContentList() {
        return homeworkInfoReviewContentList;
    }

    public void setHomeworkInfoReviewContentList(List<HomeworkInfoReviewContent> homeworkInfoReviewContentList) {
        this.homeworkInfoReviewContentList = homeworkInfoReviewContentList;
    }

    public HomeworkInfoSubmit getHomeworkInfoSubmit() {
        return homeworkInfoSubmit;
    }

    public void setHomeworkInfoSubmit(HomeworkInfoSubmit homeworkInfoSubmit) {
        this.homeworkInfoSubmit = homeworkInfoSubmit;
    }
}
