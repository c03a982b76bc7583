package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 训练课的一段：旁白或动作示范，及其时长(毫秒)。
 */
public class TrainingPieceInfo implements Serializable {

    private Long id;
    private Long totalTime;
    private SpeakAsideResource speakAsideResource;
    private ActionResource actionResource;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }

    public SpeakAsideResource getSpeakAsideResource() {
        return speakAsideResource;
    }

    public void setSpeakAsideResource(SpeakAsideResource speakAsideResource) {
        this.speakAsideResource = speakAsideResource;
    }

    public ActionResource getActionResource() {
        return actionResource;
    }

    public void setActionResource(ActionResource actionResource) {
        this.actionResource = actionResource;
    }
}
