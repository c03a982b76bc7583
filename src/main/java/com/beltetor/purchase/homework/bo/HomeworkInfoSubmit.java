package com.beltetor.purchase.homework.bo;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * The homework the user handed in: the file (contentType 0 video, 1 audio), its cover, when it was
 * handed in and, once reviewed, the review level and time. extendInfo "time" is the duration.
 */
public class HomeworkInfoSubmit implements Serializable {

    private String contentCover;
    private String contentPath;
    private int contentType;
    private boolean reviewd;
    private int reviewLevel;
    private Date reviewTime;
    private Date submitTime;
    private Map<String, String> extendInfo;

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
        return reviewd;
    }

    public void setReviewd(boolean reviewd) {
        this.reviewd = reviewd;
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
