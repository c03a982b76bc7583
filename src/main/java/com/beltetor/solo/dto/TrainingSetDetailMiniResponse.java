package com.beltetor.solo.dto;

import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import java.io.Serializable;
import java.util.List;

/**
 * A training set with its category, stages (each a list of chapters), preview video and recommended courses.
 */
public class TrainingSetDetailMiniResponse implements Serializable {

    private TrainingMiniSetResponse trainingMiniSetResponse;
    private TrainingCategoryMiniResponse trainingCategoryMiniResponse;
    private Integer participateStatus;
    private Long courseCategoryId;
    private String pageTitle;
    private TrainingPreviewResponse bigTrainingPreviewResponse;
    private List<TrainingStageResponse> trainingStageChapterResponseList;
    private List<CourseItemInfoResponse> recommendCourseList;

    public TrainingMiniSetResponse getTrainingMiniSetResponse() {
        return trainingMiniSetResponse;
    }

    public void setTrainingMiniSetResponse(TrainingMiniSetResponse trainingMiniSetResponse) {
        this.trainingMiniSetResponse = trainingMiniSetResponse;
    }

    public TrainingCategoryMiniResponse getTrainingCategoryMiniResponse() {
        return trainingCategoryMiniResponse;
    }

    public void setTrainingCategoryMiniResponse(TrainingCategoryMiniResponse trainingCategoryMiniResponse) {
        this.trainingCategoryMiniResponse = trainingCategoryMiniResponse;
    }

    public Integer getParticipateStatus() {
        return participateStatus;
    }

    public void setParticipateStatus(Integer participateStatus) {
        this.participateStatus = participateStatus;
    }

    public Long getCourseCategoryId() {
        return courseCategoryId;
    }

    public void setCourseCategoryId(Long courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public TrainingPreviewResponse getBigTrainingPreviewResponse() {
        return bigTrainingPreviewResponse;
    }

    public void setBigTrainingPreviewResponse(TrainingPreviewResponse bigTrainingPreviewResponse) {
        this.bigTrainingPreviewResponse = bigTrainingPreviewResponse;
    }

    public List<TrainingStageResponse> getTrainingStageChapterResponseList() {
        return trainingStageChapterResponseList;
    }

    public void setTrainingStageChapterResponseList(List<TrainingStageResponse> trainingStageChapterResponseList) {
        this.trainingStageChapterResponseList = trainingStageChapterResponseList;
    }

    public List<CourseItemInfoResponse> getRecommendCourseList() {
        return recommendCourseList;
    }

    public void setRecommendCourseList(List<CourseItemInfoResponse> recommendCourseList) {
        this.recommendCourseList = recommendCourseList;
    }
}
