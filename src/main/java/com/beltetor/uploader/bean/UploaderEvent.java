/*
 * Carries a status change for an UploadParentTask, with an optional percentage. The STATUS
 * constants give the codes, and the error and cancel codes are negative.
 */
package com.beltetor.uploader.bean;

import java.io.Serializable;

public class UploaderEvent implements Serializable {

    /**
     * Leaves percent at 0.0.
     */
    public UploaderEvent(int status, UploadParentTask task) {
        this.status = status;
        this.task = task;
    }

    public UploaderEvent(int status, UploadParentTask task, double percent) {
        this.status = status;
        this.task = task;
        this.percent = percent;
    }

    public UploadParentTask task;

    public double percent;

    public int status;

    public interface STATUS {
        int START = 0;
        int UPLOADING = 1;
        int COMPLETE = 2;
        int ERROR = -1;
        int CANCEL = -2;
    }

}
