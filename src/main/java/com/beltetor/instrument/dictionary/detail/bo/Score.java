package com.beltetor.instrument.dictionary.detail.bo;

import java.io.Serializable;

/**
 * One score of a series (one axis of the radar chart).
 */
public class Score implements Serializable {

    private String name; // 评分项
    private Double score; // 分数
    private String desc; // 说明

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
