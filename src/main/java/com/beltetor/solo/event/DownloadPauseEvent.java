package com.beltetor.solo.event;

/**
 * Asks the download service to pause; pauseType 3 means the user left the download for good.
 */
public class DownloadPauseEvent {
    private int pauseType;

    public DownloadPauseEvent(int pauseType) {
        this.pauseType = pauseType;
    }

    public int getPauseType() {
        return pauseType;
    }
}
