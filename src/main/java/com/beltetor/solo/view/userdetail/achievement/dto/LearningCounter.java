/*
 * Holds a user's learning-time counters as nullable boxed values: five Integer fields and two Long
 * fields, each with a plain getter and setter that do no checks or conversion. It is Serializable,
 * which lets it be serialized as part of LearningDetailResponse, which holds it as a field.
 */
package com.beltetor.solo.view.userdetail.achievement.dto;

import java.io.Serializable;

public class LearningCounter implements Serializable{
    /**
     * These Integer fields are package-private, so classes in this package can read them without
     * the getters; totalTime is stored as given and is not computed from the other counters.
     */
    Integer courseTime;
    Integer freeTime;
    Integer musicNoteTime;
    Integer toolTime;
    Integer totalTime;

    /**
     * Unlike the counters above, trainingTime and proTime are private Long values; a getter
     * returns null until its setter has been called.
     */
    private Long trainingTime;
    private Long proTime;

    public Long getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(Long trainingTime) {
        this.trainingTime = trainingTime;
    }

    public Long getProTime() {
        return proTime;
    }

    public void setProTime(Long proTime) {
        this.proTime = proTime;
    }

    public Integer getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(Integer courseTime) {
        this.courseTime = courseTime;
    }

    public Integer getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(Integer freeTime) {
        this.freeTime = freeTime;
    }

    public Integer getMusicNoteTime() {
        return musicNoteTime;
    }

    public void setMusicNoteTime(Integer musicNoteTime) {
        this.musicNoteTime = musicNoteTime;
    }

    public Integer getToolTime() {
        return toolTime;
    }

    public void setToolTime(Integer toolTime) {
        this.toolTime = toolTime;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }


}
