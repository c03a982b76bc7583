/*
 * Groups the sub-tasks of one upload job and derives job-wide totals from them. Sub-tasks join
 * through addSubUploadTask, which also points each one back at this parent so that its own total
 * getters can delegate here. Byte size and progress are recomputed from the list on every call
 * rather than cached. The status field is written by the worker, which sets -1 when a run fails.
 */
package com.beltetor.solo.service.upload;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.live.models.common.SimpleOpus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class UploadParentTask implements Serializable {

    private UploadParentCallback uploadCallback;
    private ArrayList<UploadSubTask> subTaskList = new ArrayList<>();
    private Integer status = 0;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public long getTotalFileByteSize() {
        long totalFileByteSize = 0l;
        for (UploadSubTask subTask : subTaskList) {
            totalFileByteSize += subTask.getFileByteSize();
        }
        return totalFileByteSize;
    }

    public int getTotalUploadedProgress() {
        long uploadedByteSize = 0l;
        for (UploadSubTask subTask : subTaskList) {
            uploadedByteSize += subTask.getUploadedByteSize();
        }
        // The percentage is computed in exact decimal and then floored: 1500 of 4000 bytes becomes
        // 150000 divided by 4000, which is 37.5, returned as 37.
        return BigDecimal.valueOf(uploadedByteSize).movePointRight(2).divide(BigDecimal
                .valueOf(getTotalFileByteSize()), RoundingMode.FLOOR).intValue();
    }

    public UploadParentCallback getUploadCallback() {
        return uploadCallback;
    }

    public UploadParentTask setUploadCallback(UploadParentCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
        return this;
    }

    public ArrayList<UploadSubTask> getSubTaskList() {
        return subTaskList;
    }

    public boolean hasSubTask() {
        return CollectionUtils.isNotEmpty(subTaskList);
    }

    /**
     * The back-reference is set before the sub-task is added, so its total getters work as soon as
     * it is in the list.
     */
    public UploadParentTask addSubUploadTask(UploadSubTask subTask) {
        subTask.setParentTask(this);
        subTaskList.add(subTask);
        return this;
    }

    /**
     * Matches sub-tasks to the opus by taskSeq. On a match, the opus is marked as no longer
     * needing upload and takes the remote file path from that sub-task's token response, so the
     * token must already be set. A null opus is ignored.
     */
    @JSONField(serialize = false)
    public void resolveSubTask(SimpleOpus opus) {
        if (opus == null){
            return;
        }
        for (UploadSubTask subTask : subTaskList) {
            if (subTask.getTaskSeq() == opus.getTaskSeq()) {
                opus.setNeedUpload(false);
                opus.setOpusResult(subTask.getFileTokenResponse().getFilePath());
            }
        }
    }

}
