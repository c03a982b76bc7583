/*
 * Carries one GlobleAudioPlayer event over EventBus: the event code in what, the Draft being
 * played, and the status before and after the event. GlobleAudioPlayer fills these fields from its
 * static state at the moment it posts, and arg1 holds the buffering percentage in MSG_BUFFERING
 * messages.
 */
package com.beltetor.media.globle;

/**
 * PlayerMessage:传递全局音频播放器状态的消息体
 */
public class PlayerMessage {
    private Draft draft;//传递音频播放实体

    private int what;

    private int arg1;

    private int arg2;

    /**
     * Both statuses default to IDLE, so a message built without setting them reads as idle.
     */
    private GlobleAudioPlayer.PLAYER_STATUS previousStatus = GlobleAudioPlayer.PLAYER_STATUS.PLAYER_IDLE;

    private GlobleAudioPlayer.PLAYER_STATUS currentStatus = GlobleAudioPlayer.PLAYER_STATUS.PLAYER_IDLE;

    public Draft getDraft() {
        return draft;
    }

    public void setDraft(Draft draft) {
        this.draft = draft;
    }

    public GlobleAudioPlayer.PLAYER_STATUS getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(GlobleAudioPlayer.PLAYER_STATUS currentStatus) {
        this.currentStatus = currentStatus;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public int getArg1() {
        return arg1;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public int getArg2() {
        return arg2;
    }

    public void setArg2(int arg2) {
        this.arg2 = arg2;
    }

    public GlobleAudioPlayer.PLAYER_STATUS getPreviousStatus() {
        return previousStatus;
    }

    public void setPreviousStatus(GlobleAudioPlayer.PLAYER_STATUS previousStatus) {
        this.previousStatus = previousStatus;
    }
}
