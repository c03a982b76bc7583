package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class TeacherExperienceRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long userId;

    private Date expTime;

    private String content;

    private List<String> pics;

    private List<PicWithRate> picWithRateList;

    /**
     * 0:新增 1:修改 2:删除
     */
    private Integer operateType = 0;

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

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<PicWithRate> getPicWithRateList() {
        return picWithRateList;
    }

    public void setPicWithRateList(List<PicWithRate> picWithRateList) {
        this.picWithRateList = picWithRateList;
    }

    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }
}
