/*
 * Gathers the data behind a user's learning detail view: a weekly rank, the counters, a log list,
 * recent per-day learning times and the user outline. Its field types match what the holders in
 * the vh package accept: an Integer rank, a list of LearningTime for the chart and a
 * UserOutlineResponse for the header.
 */
package com.beltetor.solo.view.userdetail.achievement.dto;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class LearningDetailResponse  implements Serializable{
    Integer lastWeekRank;
    LearningCounter learningCounter;
    /**
     * The list getters and setters hand over the same ArrayList reference, so a caller that
     * changes the list afterwards also changes what this response holds.
     */
    ArrayList<LearningLogResponse> learningLogs;
    /**
     * rencentLearningTime keeps its spelling in the accessor names, so any property-name mapping
     * must use it exactly as written.
     */
    ArrayList<LearningTime> rencentLearningTime;
    UserOutlineResponse userInfo;
    public Integer getLastWeekRank() {
        return lastWeekRank;
    }

    public void setLastWeekRank(Integer lastWeekRank) {
        this.lastWeekRank = lastWeekRank;
    }

    public LearningCounter getLearningCounter() {
        return learningCounter;
    }

    public void setLearningCounter(LearningCounter learningCounter) {
        this.learningCounter = learningCounter;
    }

    public ArrayList<LearningLogResponse> getLearningLogs() {
        return learningLogs;
    }

    public void setLearningLogs(ArrayList<LearningLogResponse> learningLogs) {
        this.learningLogs = learningLogs;
    }

    public ArrayList<LearningTime> getRencentLearningTime() {
        return rencentLearningTime;
    }

    public void setRencentLearningTime(ArrayList<LearningTime> rencentLearningTime) {
        this.rencentLearningTime = rencentLearningTime;
    }

    public UserOutlineResponse getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserOutlineResponse userInfo) {
        this.userInfo = userInfo;
    }


}
