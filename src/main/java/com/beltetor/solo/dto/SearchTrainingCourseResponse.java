package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Training sets found for a search, or the user's purchased sets.
 */
public class SearchTrainingCourseResponse implements Serializable {

    private List<TrainingMiniSetResponse> trainingMiniSetResponseList;

    public List<TrainingMiniSetResponse> getTrainingMiniSetResponseList() {
        return trainingMiniSetResponseList;
    }

    public void setTrainingMiniSetResponseList(List<TrainingMiniSetResponse> trainingMiniSetResponseList) {
        this.trainingMiniSetResponseList = trainingMiniSetResponseList;
    }
}
