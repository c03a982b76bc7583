package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeacherExcellentStudentResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long userId;

    private String introduce;

    private ArrayList<String> picsPath;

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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public ArrayList<String> getPicsPath() {
        return picsPath;
    }

    public void setPicsPath(ArrayList<String> picsPath) {
        this.picsPath = picsPath;
    }

    public List<PicWithRate> getPicWithRateList() {
        return picWithRateList;
    }

    public void setPicWithRateList(List<PicWithRate> picWithRateList) {
        this.picWithRateList = picWithRateList;
    }
}
