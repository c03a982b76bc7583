/*
 * Serializable request carrying what is needed to create one user's homework submission: the
 * homework, user and chapter IDs, a numeric type, a content link with its cover link, and a string
 * map of extra info. Callers fill it either through the all-argument constructor or through the
 * no-argument constructor and setters. Nothing is checked or defaulted, so any field may stay
 * null. Two nested constant interfaces hold the type numbers and the map keys.
 */
package com.beltetor.solo.plugin.pro.homework.dto;

import java.io.Serializable;
import java.util.Map;

public class VipUserHomeworkCreateRequest implements Serializable {
    /**
     * 家庭作业ID
     */
    private Long homeworkId;
    /**
     * 用户ID
     */
    private Long userId;
    /**
     * 课程ID
     */
    private Long chapterId;
    /**
     * 类型，见 HomeworkTypeCode
     */
    private Integer homeworkType;
    /**
     * 作业内容链接
     */
    private String homeworkContent;
    /**
     * 作业内容链接封面
     */
    private String homeworkContentCover;
    /**
     * 扩展字段，键见 ExtendInfoKeys（“time”、“name”）
     */
    private Map<String, String> extendInfo;


    public VipUserHomeworkCreateRequest() {
    }

    /**
     * The parameter order starts with chapterId, then homeworkId and userId, which differs from
     * the field order; all three are Long, so swapped arguments still compile.
     */
    public VipUserHomeworkCreateRequest(Long chapterId, Long homeworkId, Long userId, Integer homeworkType, String homeworkContent, String homeworkContentCover, Map<String, String> extendInfo) {
        this.chapterId = chapterId;
        this.homeworkId = homeworkId;
        this.userId = userId;
        this.homeworkType = homeworkType;
        this.homeworkContent = homeworkContent;
        this.homeworkContentCover = homeworkContentCover;
        this.extendInfo = extendInfo;
    }

    public Long getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(Long homeworkId) {
        this.homeworkId = homeworkId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getHomeworkType() {
        return homeworkType;
    }

    public void setHomeworkType(Integer homeworkType) {
        this.homeworkType = homeworkType;
    }

    public String getHomeworkContent() {
        return homeworkContent;
    }

    public void setHomeworkContent(String homeworkContent) {
        this.homeworkContent = homeworkContent;
    }

    public String getHomeworkContentCover() {
        return homeworkContentCover;
    }

    public void setHomeworkContentCover(String homeworkContentCover) {
        this.homeworkContentCover = homeworkContentCover;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }


    /**
     * Values meant for homeworkType; the field is an Integer and its setter does not restrict it
     * to these.
     */
    public interface HomeworkTypeCode {
        int typeThree = 3;
        int typeFour = 4;
    }

    /**
     * Key strings for the extendInfo map entries.
     */
    public interface ExtendInfoKeys {
        String timeKey = "time";
        String nameKey = "name";
    }
}
