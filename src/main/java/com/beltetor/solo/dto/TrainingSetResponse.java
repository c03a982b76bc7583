package com.beltetor.solo.dto;

import java.io.Serializable;

public class TrainingSetResponse implements Serializable {

    private Long id;
    private String name;
    private Boolean isParticipate;
    private Integer totalChapter;
    private TrainingCategoryMiniResponse trainingCategory;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getIsParticipate() {
        return isParticipate;
    }

    public void setIsParticipate(Boolean isParticipate) {
        this.isParticipate = isParticipate;
    }

    public Integer getTotalChapter() {
        return totalChapter;
    }

    public void setTotalChapter(Integer totalChapter) {
        this.totalChapter = totalChapter;
    }

    public TrainingCategoryMiniResponse getTrainingCategory() {
        return trainingCategory;
    }

    public void setTrainingCategory(TrainingCategoryMiniResponse trainingCategory) {
        this.trainingCategory = trainingCategory;
    }
}
