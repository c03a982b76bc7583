package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 一个赚积分的任务：名称、图标、可得积分、完成情况的文字，任务类型（confType）和周期类型（cycleType）
 */
public class IncPointMissionDes implements Serializable {

    private String name;

    private String coverPath;

    private Long amount;

    private String countEnd;

    private Integer confType;

    private Integer cycleType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getCountEnd() {
        return countEnd;
    }

    public void setCountEnd(String countEnd) {
        this.countEnd = countEnd;
    }

    public Integer getConfType() {
        return confType;
    }

    public void setConfType(Integer confType) {
        this.confType = confType;
    }

    public Integer getCycleType() {
        return cycleType;
    }

    public void setCycleType(Integer cycleType) {
        this.cycleType = cycleType;
    }
}
