package com.beltetor.solo.dto.analyze;

/**
 * The teacher store page values reported with the page analytics.
 */
public class TeacherStoreAnalyze {
    private String nickName;

    private String tags;

    /**
     * 讲师等级
     */
    private Integer score;

    /**
     * 教学态度
     */
    private float attitude;

    /**
     * 描述相符
     */
    private float match;

    /**
     * 时间观念
     */
    private float time;

    private int courseNum;

    public TeacherStoreAnalyze(String nickName, String tags, Integer score, float attitude, float match, float time, int courseNum) {
        this.nickName = nickName;
        this.tags = tags;
        this.score = score;
        this.attitude = attitude;
        this.match = match;
        this.time = time;
        this.courseNum = courseNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public float getAttitude() {
        return attitude;
    }

    public void setAttitude(float attitude) {
        this.attitude = attitude;
    }

    public float getMatch() {
        return match;
    }

    public void setMatch(float match) {
        this.match = match;
    }

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }
}
