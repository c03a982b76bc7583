/*
 * Groups the sub-tasks of one upload under a business type and adds up their file sizes and
 * uploaded bytes into a whole-task percentage. A sub-task gets its back-reference to this parent
 * only when it is added through addSubUploadTask.
 */
package com.beltetor.uploader.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class UploadParentTask implements Serializable {

    private Integer bizType;
    private ArrayList<UploadSubTask> subTaskList = new ArrayList<>();
    // 任意对象，由调用方附加
    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public long getTotalFileByteSize() {
        long total = 0;
        for (UploadSubTask uploadTask : subTaskList) {
            total += uploadTask.getFileByteSize();
        }
        return total;
    }

    public int getTotalUploadedProgress() {
        long total = 0;
        for (UploadSubTask uploadTask : subTaskList) {
            total += uploadTask.getUploadedByteSize();
        }
        // Multiplies uploaded bytes by 100 before dividing, so the integer scale gives a floored
        // percentage: 333 of 1000 bytes gives 33300/1000 = 33. A zero total makes divide throw
        // ArithmeticException.
        return BigDecimal.valueOf(total).movePointRight(2).divide(BigDecimal.valueOf(getTotalFileByteSize()), RoundingMode.FLOOR).intValue();
    }

    public ArrayList<UploadSubTask> getSubTaskList() {
        return subTaskList;
    }

    public UploadParentTask addSubUploadTask(UploadSubTask sonTask) {
        // The back-reference is set before the add because UploadSubTask's total getters read
        // through it.
        sonTask.setParentTask(this);
        subTaskList.add(sonTask);
        return this;
    }
}
