package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Asks what unlocking a training item with purse money costs.
 */
public class TrainingPurseUnlockRequest implements Serializable {

    private Integer trainingType;
    private Long id;

    public Integer getTrainingType() {
        return trainingType;
    }

    public void setTrainingType(Integer trainingType) {
        this.trainingType = trainingType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
