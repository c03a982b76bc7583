/*
 * Keeps parent tasks in insertion order.
 */
package com.beltetor.finger_lib_upload.upload;

import com.beltetor.library.util.CollectionUtils;

import java.io.Serializable;
import java.util.LinkedList;

public class UploadTaskQueue implements Serializable{
    private LinkedList<UploadParentTask> taskList=new LinkedList<UploadParentTask>();

    public LinkedList<UploadParentTask> getTaskList() {
        return taskList;
    }

    /**
     * Returns the head without removing it, so repeated calls return the same task; returns null
     * when empty.
     */
    public UploadParentTask getTask() {
        if (CollectionUtils.isNotEmpty(taskList)) {
            return taskList.get(0);
        }
        return null;
    }

    public void addTask(UploadParentTask task) {
        taskList.add(task);
    }
}
