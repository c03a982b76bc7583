/*
 * Copies the details of one HomeworkInfoSubmit into a serializable holder with plain getters and
 * setters. The constructor reads each field from the submission once, at creation, and never reads
 * the submission again, so later updates to the submission do not reach this holder.
 */
package com.beltetor.purchase.homework.ui.vo;

import com.beltetor.purchase.homework.bo.HomeworkInfoSubmit;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * Because the class implements Serializable, every field must stay serializable at run time,
 * including whatever Map implementation is stored in extendInfo; otherwise serialization throws.
 */
public class HomeworkInfoSubmitAudio implements Serializable {
    private String contentCover;
    private String contentPath;
    private int contentType; //作业内容类型
    private boolean isReviewd;//是否点评
    private int reviewLevel;//作业点评等级
    private Date reviewTime;//点评时间
    private Date submitTime;//提交时间
    private Map<String, String> extendInfo;//扩展信息

    /**
     * The submission must be non-null, since each of its getters is called directly.
     */
    public HomeworkInfoSubmitAudio(HomeworkInfoSubmit submit) {
        this.contentCover = submit.getContentCover();
        this.contentPath = submit.getContentPath();
        this.contentType = submit.getContentType();
        this.isReviewd = submit.isReviewd();
        this.reviewLevel = submit.getReviewLevel();
        this.reviewTime = submit.getReviewTime();
        this.submitTime = submit.getSubmitTime();
        this.extendInfo = submit.getExtendInfo();
    }

    public String getContentCover() {
        return contentCover;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public String getContentPath() {
        return contentPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public boolean isReviewd() {
        return isReviewd;
    }

    public void setReviewd(boolean reviewd) {
        isReviewd = reviewd;
    }

    public int getReviewLevel() {
        return reviewLevel;
    }

    public void setReviewLevel(int reviewLevel) {
        this.reviewLevel = reviewLevel;
    }

    public Date getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(Date reviewTime) {
        this.reviewTime = reviewTime;
    }

    public Date getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(Date submitTime) {
        this.submitTime = submitTime;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }
}
