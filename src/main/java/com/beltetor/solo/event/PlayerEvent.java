/*
 * Snapshot of the global audio player's state: current and previous status, duration, position,
 * buffered position and an associated draft.
 */
package com.beltetor.solo.event;

import com.beltetor.media.globle.Draft;
import com.beltetor.solo.selfwidget.GlobleAudioPlayer;

public class PlayerEvent {
    /**
     * Both statuses start at PLAYER_IDLE, so an event that never sets them reads as idle before
     * and after.
     */
    private GlobleAudioPlayer.PLAYER_STATUS currentStatus = GlobleAudioPlayer.PLAYER_STATUS.PLAYER_IDLE;
    private GlobleAudioPlayer.PLAYER_STATUS previousStatus = GlobleAudioPlayer.PLAYER_STATUS.PLAYER_IDLE;

    /**
     * These ints start at 0 until set.
     */
    private int duration;
    private int position;
    private int bufferedPosition;
    /**
     * Null until setDraft is called.
     */
    private Draft draft;

    public Draft getDraft() {
        return draft;
    }

    public void setDraft(Draft draft) {
        this.draft = draft;
    }

    /**
     * Together with getCurrentStatus, this lets a receiver compare the status before and after a
     * change.
     */
    public GlobleAudioPlayer.PLAYER_STATUS getPreviousStatus() {
        return previousStatus;
    }

    public void setPreviousStatus(GlobleAudioPlayer.PLAYER_STATUS previousStatus) {
        this.previousStatus = previousStatus;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setBufferedPosition(int bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
    }

    public int getBufferedPosition() {
        return bufferedPosition;
    }

    public GlobleAudioPlayer.PLAYER_STATUS getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(GlobleAudioPlayer.PLAYER_STATUS currentStatus) {
        this.currentStatus = currentStatus;
    }
}
