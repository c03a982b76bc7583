package com.beltetor.solo.view.userdetail.achievement.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 某一天的学习时长（分钟）
 */
public class LearningTime implements Serializable {

    private Date time;

    private Integer totalTime;

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }
}
