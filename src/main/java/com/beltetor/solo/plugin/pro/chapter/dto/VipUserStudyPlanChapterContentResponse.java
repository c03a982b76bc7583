package com.beltetor.solo.plugin.pro.chapter.dto;

import java.io.Serializable;
import java.util.Map;

/**
 * One content item (lesson, training, knowledge card, guide card...) of a chapter; bizType picks the screen.
 */
public class VipUserStudyPlanChapterContentResponse implements Serializable {

    private Long chapterId;
    private Long planId;
    private Long bizId;
    private Integer bizType;
    private String bizTitle;
    private String bizCover;
    private String realStudyDurationDes;
    private Map<String,Object> extendInfo;

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public String getBizTitle() {
        return bizTitle;
    }

    public void setBizTitle(String bizTitle) {
        this.bizTitle = bizTitle;
    }

    public String getBizCover() {
        return bizCover;
    }

    public void setBizCover(String bizCover) {
        this.bizCover = bizCover;
    }

    public String getRealStudyDurationDes() {
        return realStudyDurationDes;
    }

    public void setRealStudyDurationDes(String realStudyDurationDes) {
        this.realStudyDurationDes = realStudyDurationDes;
    }

    public Map<String,Object> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String,Object> extendInfo) {
        this.extendInfo = extendInfo;
    }
}
