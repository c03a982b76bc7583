package com.beltetor.solo.dto;

import java.io.Serializable;

public class FinishSetResponse implements Serializable {

    private String name;
    private Integer totalCount;
    private TrainingCategoryMiniResponse trainingCategoryResponse;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public TrainingCategoryMiniResponse getTrainingCategoryResponse() {
        return trainingCategoryResponse;
    }

    public void setTrainingCategoryResponse(TrainingCategoryMiniResponse trainingCategoryResponse) {
        this.trainingCategoryResponse = trainingCategoryResponse;
    }
}
