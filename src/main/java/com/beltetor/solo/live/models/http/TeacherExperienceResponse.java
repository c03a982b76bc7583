package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;

public class TeacherExperienceResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long userId;

    private Date expTime;

    private String content;

    private ArrayList<String> pics;

    private List<PicWithRate> picWithRateList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Date getExpTime() {
        return expTime;
    }

    public void setExpTime(Date expTime) {
        this.expTime = expTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getPics() {
        return pics;
    }

    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }

    public List<PicWithRate> getPicWithRateList() {
        return picWithRateList;
    }

    public void setPicWithRateList(List<PicWithRate> picWithRateList) {
        this.picWithRateList = picWithRateList;
    }
}
