package com.beltetor.solo.plugin.score.upload.event;

/**
 * Result of a picture-score upload: on success the id of the created score, otherwise a message.
 */
public class PicScoreUploadEvent {

    private boolean success;
    private long scoreId;
    private String message;

    public PicScoreUploadEvent(boolean success, long scoreId) {
        this.success = success;
        this.scoreId = scoreId;
    }

    public PicScoreUploadEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getScoreId() {
        return scoreId;
    }

    public String getMessage() {
        return message;
    }
}
