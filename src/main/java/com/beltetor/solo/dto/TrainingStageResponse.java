package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A stage of a training set and its chapters.
 */
public class TrainingStageResponse implements Serializable {

    private String stageName;
    private String courseCategoryName;
    private List<TrainingSpecialChapterResponse> trainingSpecialChapterResponseList;

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getCourseCategoryName() {
        return courseCategoryName;
    }

    public void setCourseCategoryName(String courseCategoryName) {
        this.courseCategoryName = courseCategoryName;
    }

    public List<TrainingSpecialChapterResponse> getTrainingSpecialChapterResponseList() {
        return trainingSpecialChapterResponseList;
    }

    public void setTrainingSpecialChapterResponseList(List<TrainingSpecialChapterResponse> trainingSpecialChapterResponseList) {
        this.trainingSpecialChapterResponseList = trainingSpecialChapterResponseList;
    }
}
