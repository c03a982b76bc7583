package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Confirms unlocking a training item with purse money; the server checks and charges.
 */
public class TrainingPurseUnlockConfirmRequest implements Serializable {

    private Integer trainingType;
    private Long id;
    private Long amount;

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

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

}
