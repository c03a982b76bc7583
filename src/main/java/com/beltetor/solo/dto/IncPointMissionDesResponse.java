package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的积分和赚积分的任务（每日任务、一次性任务）
 */
public class IncPointMissionDesResponse implements Serializable {

    private Long point;

    private ArrayList<IncPointMissionDes> cycleTask;

    private ArrayList<IncPointMissionDes> oneTimeTask;

    public Long getPoint() {
        return point;
    }

    public void setPoint(Long point) {
        this.point = point;
    }

    public ArrayList<IncPointMissionDes> getCycleTask() {
        return cycleTask;
    }

    public void setCycleTask(ArrayList<IncPointMissionDes> cycleTask) {
        this.cycleTask = cycleTask;
    }

    public ArrayList<IncPointMissionDes> getOneTimeTask() {
        return oneTimeTask;
    }

    public void setOneTimeTask(ArrayList<IncPointMissionDes> oneTimeTask) {
        this.oneTimeTask = oneTimeTask;
    }
}
