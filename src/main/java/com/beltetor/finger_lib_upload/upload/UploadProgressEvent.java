/*
 * Wraps one sub-task in an event object through a public field.
 */
package com.beltetor.finger_lib_upload.upload;

public class UploadProgressEvent {
    public UploadSubTask uploadSubTask;

    public UploadProgressEvent(UploadSubTask uploadSubTask) {
        this.uploadSubTask = uploadSubTask;
    }
}
