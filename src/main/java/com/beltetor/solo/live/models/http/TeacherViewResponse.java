package com.beltetor.solo.live.models.http;

import java.io.Serializable;

/**
 * Reports a single flag, isCanStart, as a boxed Integer that is null until set. The same-named
 * flag in the wait-live response defaults to 0 instead.
 */
public class TeacherViewResponse implements Serializable{
    /**
     * 是否可以开始课程
     */
    private Integer isCanStart;

    /**
     * 是否可以开始课程
     */
    public Integer getIsCanStart() {
        return isCanStart;
    }

    /**
     * 是否可以开始课程
     */
    public void setIsCanStart(Integer isCanStart) {
        this.isCanStart = isCanStart;
    }
}
