/*
 * Carries one snapshot of audio playback: the opus involved, the player's previous and current
 * status, an action code, a position and a cache progress value. Both status fields start as
 * PLAYER_IDLE, so an event whose statuses are never set reports no change of state. Every field is
 * a plain mutable property with a getter and setter. Nothing checks the values or ties the fields
 * to each other.
 */
package com.beltetor.solo.event;

import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.service.AudioMediaPlayService;

public class AudioPlayEvent {
    private int position;
    /**
     * Paired with currentStatus, the two together describe a move from one player status to the
     * next.
     */
    private com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS lastStatus = com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_IDLE;
    private com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS currentStatus = com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS.PLAYER_IDLE;

    /**
     * Stored as a raw int. This class defines no codes for it, so its meaning comes from whoever
     * sets it.
     */
    private int playerAction;

    /**
     * Also a raw int with no range check, so any value the setter receives is kept as is.
     */
    private int cacheProgress;
    private OpusInfo opusInfo;

    public OpusInfo getOpusInfo() {
        return opusInfo;
    }

    public void setOpusInfo(OpusInfo opusInfo) {
        this.opusInfo = opusInfo;
    }

    public com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS currentStatus) {
        this.currentStatus = currentStatus;
    }

    public int getPlayerAction() {
        return playerAction;
    }

    public void setPlayerAction(int playerAction) {
        this.playerAction = playerAction;
    }

    public int getCacheProgress() {
        return cacheProgress;
    }

    public void setCacheProgress(int cacheProgress) {
        this.cacheProgress = cacheProgress;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS getLastStatus() {
        return lastStatus;
    }

    public void setLastStatus(com.beltetor.media.globle.GlobleAudioPlayer.PLAYER_STATUS lastStatus) {
        this.lastStatus = lastStatus;
    }
}
