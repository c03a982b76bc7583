package com.beltetor.solo.plugin.pro.courseware.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One courseware attachment of a chapter. type 1 is a picture set (contents are the picture paths), type 2 a music score.
 */
public class VipLessonAttachmentInfoResponse implements Serializable {

    private Long id;
    private Long chapterId;
    private Long planId;
    private Integer bizType;
    private Integer type;
    private String title;
    private String des;
    private String icon;
    private Long musicId;
    private List<String> contents;
    private String studyDurationDes;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Long getMusicId() {
        return musicId;
    }

    public void setMusicId(Long musicId) {
        this.musicId = musicId;
    }

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public String getStudyDurationDes() {
        return studyDurationDes;
    }

    public void setStudyDurationDes(String studyDurationDes) {
        this.studyDurationDes = studyDurationDes;
    }
}
