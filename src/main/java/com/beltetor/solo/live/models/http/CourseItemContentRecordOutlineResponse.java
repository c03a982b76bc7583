package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CourseItemContentRecordOutlineResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long courseItemId;

    private Long skuId;

    /**
     * 0:课程全集 其余为课次序号
     */
    private Integer sequence;

    private String basicDesc;

    private String cover;

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getBasicDesc() {
        return basicDesc;
    }

    public void setBasicDesc(String basicDesc) {
        this.basicDesc = basicDesc;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
