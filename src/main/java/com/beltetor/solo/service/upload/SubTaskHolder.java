/*
 * Mutable holder for one upload sub-task reference that callers can reassign.
 */
package com.beltetor.solo.service.upload;

public class SubTaskHolder {

    public UploadSubTask subTask;

    public SubTaskHolder(UploadSubTask subTask) {
        this.subTask = subTask;
    }

}
