package com.beltetor.solo.selfwidget.downloadprogress;

/**
 * What a DownloadProgressWidget shows: the state of one download (the download manager's task
 * states 0..6, or STATUS_NOT_DOWNLOADED / STATUS_REQUEST_FAILED before a task exists), its
 * progress in percent, and the business object (type and id) it downloads.
 */
public class DownloadProgressVO {

    public static final int STATUS_NOT_DOWNLOADED = -2;
    public static final int STATUS_REQUEST_FAILED = -3;

    private int status;

    private double percent;

    private int bizType;

    private Long bizId;

    private int taskId = -1;

    public DownloadProgressVO(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    /**
     * Id of the download manager's task, -1 while there is none.
     */
    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
