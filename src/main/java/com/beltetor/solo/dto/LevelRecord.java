package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 某一天获得的影响力，用于等级页的折线图
 */
public class LevelRecord implements Serializable {

    private String date;

    private int score;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
