package com.beltetor.solo.event;

/**
 * Sent by the download service when a download pauses: the number of bytes already written (the
 * range to resume from), why it paused (1 mobile network, 2 network error, 4 service error) and
 * the error, if any.
 */
public class PauseLengthEvent {
    private long pauseLength;
    private int pauseType;
    private Exception exception;

    public long getRange() {
        return pauseLength;
    }

    public void setPauseLength(long pauseLength) {
        this.pauseLength = pauseLength;
    }

    public int getPauseType() {
        return pauseType;
    }

    public void setPauseType(int pauseType) {
        this.pauseType = pauseType;
    }

    public Exception getError() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
