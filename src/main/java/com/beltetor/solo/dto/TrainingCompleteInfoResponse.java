package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

/**
 * What the completion page shows: category icon, chapter name, a tip, the training time, the next chapter and recommended posts.
 */
public class TrainingCompleteInfoResponse implements Serializable {

    private String categoryIcon;
    private String chapterName;
    private String tips;
    private Long trainingChapterTime;
    private Long nextChapterId;
    private List<CommonRecommendResponse> recommendResponseList;

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Long getTrainingChapterTime() {
        return trainingChapterTime;
    }

    public void setTrainingChapterTime(Long trainingChapterTime) {
        this.trainingChapterTime = trainingChapterTime;
    }

    public Long getNextChapterId() {
        return nextChapterId;
    }

    public void setNextChapterId(Long nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public List<CommonRecommendResponse> getRecommendResponseList() {
        return recommendResponseList;
    }

    public void setRecommendResponseList(List<CommonRecommendResponse> recommendResponseList) {
        this.recommendResponseList = recommendResponseList;
    }
}
