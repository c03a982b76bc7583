package com.beltetor.purchase.homework.bo;

import java.io.Serializable;
import java.util.List;

/**
 * The homework itself: name, content, requirement, attachments and demo videos; whether audio answers are allowed and whether it has expired.
 */
public class HomeworkInfoExtraContent implements Serializable {

    private String name;
    private String content;
    private String requirement;
    private Boolean allowAudio;
    private Boolean expired;
    private List<Attachment> attachmentList;
    private List<VideoDemo> videoDemoList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public Boolean getAllowAudio() {
        return allowAudio;
    }

    public void setAllowAudio(Boolean allowAudio) {
        this.allowAudio = allowAudio;
    }

    public Boolean getExpired() {
        return expired;
    }

    public void setExpired(Boolean expired) {
        this.expired = expired;
    }

    public List<Attachment> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public List<VideoDemo> getVideoDemoList() {
        return videoDemoList;
    }

    public void setVideoDemoList(List<VideoDemo> videoDemoList) {
        this.videoDemoList = videoDemoList;
    }
}
