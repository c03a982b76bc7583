package com.beltetor.solo.dto;

import java.io.Serializable;

public class UserTrainingParticipateResponse implements Serializable {

    private Long setId;

    public Long getSetId() {
        return setId;
    }

    public void setSetId(Long setId) {
        this.setId = setId;
    }
}
