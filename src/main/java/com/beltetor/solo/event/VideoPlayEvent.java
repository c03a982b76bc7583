/*
 * Carries a video's content response and an int player action given at construction. It also holds
 * last and current status values, which start at 0 and change only through their setters.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.PostsContentResponse;

public class VideoPlayEvent {
    private PostsContentResponse opusInfo;
    private int playerAction;
    private int lastStatus;
    private int currentStatus;

    public VideoPlayEvent(PostsContentResponse opusInfo, int status) {
        this.opusInfo = opusInfo;
        // The constructor's status argument goes into playerAction, not into either status field.
        this.playerAction = status;
    }

    public PostsContentResponse getOpusInfo() {
        return opusInfo;
    }

    public void setOpusInfo(PostsContentResponse opusInfo) {
        this.opusInfo = opusInfo;
    }

    public int getPlayerAction() {
        return playerAction;
    }

    public void setPlayerAction(int playerAction) {
        this.playerAction = playerAction;
    }

    public int getLastStatus() {
        return lastStatus;
    }

    public void setLastStatus(int lastStatus) {
        this.lastStatus = lastStatus;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }
}
