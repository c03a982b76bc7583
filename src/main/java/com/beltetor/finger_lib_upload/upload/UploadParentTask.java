/*
 * Holds an ordered list of sub-tasks with an overall status and a completion callback, and derives
 * total and uploaded sizes by summing over the sub-tasks. Adding a sub-task links it back to this
 * parent, so each sub-task can report the parent's totals.
 */
package com.beltetor.finger_lib_upload.upload;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.library.util.CollectionUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class UploadParentTask implements Serializable {
    private ArrayList<UploadSubTask> subTaskList = new ArrayList<>();
    private Integer status = 0;//-1：上传错误，0：未执行，1：上传中，2：上传完成
    private UploadCallback uploadCallback;


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public long getTotalFileByteSize() {
        long totalFileByteSize = 0;
        // An empty list gives 0.
        for (UploadSubTask subUploadTask : subTaskList) {
            totalFileByteSize += subUploadTask.getFileByteSize();
        }
        return totalFileByteSize;
    }

    public int getTotalUploadedProgress() {
        long uploadedByteSize = 0;
        for (UploadSubTask subUploadTask : subTaskList) {
            uploadedByteSize += subUploadTask.getUploadedByteSize();
        }
        // Moving the point two places multiplies by 100. For example, 1500 uploaded of 4000 gives
        // 150000 / 4000 = 37.5, floored to 37. A total of zero makes divide throw
        // ArithmeticException.
        return BigDecimal.valueOf(uploadedByteSize).movePointRight(2).divide(BigDecimal.valueOf(getTotalFileByteSize()), RoundingMode.FLOOR).intValue();
    }

    public UploadCallback getUploadCallback() {
        return uploadCallback;
    }

    public UploadParentTask setUploadCallback(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
        return this;
    }

    public ArrayList<UploadSubTask> getSubTaskList() {
        return subTaskList;
    }

    public boolean hasSubTask() {
        return CollectionUtils.isNotEmpty(subTaskList);
    }

    public UploadParentTask addSubUploadTask(UploadSubTask subUploadTask) {
        // The parent link is set before adding, and this is returned so calls can be chained.
        subUploadTask.setParentTask(this);
        subTaskList.add(subUploadTask);
        return this;
    }

    @JSONField(serialize = false)
    public void resolveSubTask(SimpleOpus simpleOpus) {
        if (simpleOpus == null) {
            return;
        }
        // Every sub-task whose sequence number equals the opus's updates it. Each match must
        // already hold a token response, because its file path is read.
        for (UploadSubTask subUploadTask : subTaskList) {
            if (subUploadTask.getTaskSeq() == simpleOpus.getTaskSeq()) {
                simpleOpus.setNeedUpload(false);
                simpleOpus.setOpusResult(subUploadTask.getFileTokenResponse().getFilePath());
            }
        }
    }
}
