package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class UserTrainingResponse extends WaterfallBaseResp implements Serializable {

    private Long totalTime;
    private ArrayList<TrainingMiniSetResponse> userSets;

    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }

    public ArrayList<TrainingMiniSetResponse> getUserSets() {
        return userSets;
    }

    public void setUserSets(ArrayList<TrainingMiniSetResponse> userSets) {
        this.userSets = userSets;
    }
}
