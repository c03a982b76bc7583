package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Asks for the download package of a chapter (levelType 2) of a set; uniqueId is the package already held, if any.
 */
public class TrainingPreDownloadRequest implements Serializable {

    private Long setId;
    private Integer trainingLevelType;
    private Long trainingLevelTypeId;
    private String uniqueId;

    public Long getSetId() {
        return setId;
    }

    public void setSetId(Long setId) {
        this.setId = setId;
    }

    public Integer getTrainingLevelType() {
        return trainingLevelType;
    }

    public void setTrainingLevelType(Integer trainingLevelType) {
        this.trainingLevelType = trainingLevelType;
    }

    public Long getTrainingLevelTypeId() {
        return trainingLevelTypeId;
    }

    public void setTrainingLevelTypeId(Long trainingLevelTypeId) {
        this.trainingLevelTypeId = trainingLevelTypeId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
