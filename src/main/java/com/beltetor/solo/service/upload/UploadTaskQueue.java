/*
 * Keeps parent upload tasks in insertion order: addTask appends to the end, and getTask peeks at
 * the first task without removing it, returning null when the list is empty.
 */
package com.beltetor.solo.service.upload;

import com.beltetor.library.util.CollectionUtils;

import java.io.Serializable;
import java.util.LinkedList;

public class UploadTaskQueue implements Serializable {

    private LinkedList<UploadParentTask> taskList = new LinkedList<>();

    public LinkedList<UploadParentTask> getTaskList() {
        return taskList;
    }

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
