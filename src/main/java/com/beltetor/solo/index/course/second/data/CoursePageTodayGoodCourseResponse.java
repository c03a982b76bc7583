/*
 * Holds one item of the today-good course list: names, cover, a key/value description, study
 * count, sub-description, link, teacher outline, validity value and resource type. The
 * TypeReference in SubLayoutFragment deserializes responses into it when dataType is 303. assembly
 * then hands it to FingerTodayGoodVH as a WaterfallItem payload. Because it is Serializable, an
 * item can be put in a Bundle or Intent extra.
 */
package com.beltetor.solo.index.course.second.data;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;

public class CoursePageTodayGoodCourseResponse implements Serializable {
    private String h5Name;//自定义页面名称
    private String courseName;//课程/直播标题
    private String coverPath;//封面图
    private String descKey;
    private String descValue;
    /**
     * Boxed types let a field that is absent from the response stay null instead of becoming 0. A
     * reader has to check for null before unboxing.
     */
    private Long studyCount;//学习人数
    private String subDesc;//副介绍
    private String linkUrl;//链接
    private UserOutlineResponse userOutlineResponse;//老师信息
    private Long validDate;
    /**
     * Like studyCount and validDate, this stays null when the response omits it, and auto-unboxing
     * a null into an int throws.
     */
    private Integer resourceType;


    public String getH5Name() {
        return h5Name;
    }

    public void setH5Name(String h5Name) {
        this.h5Name = h5Name;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getDescKey() {
        return descKey;
    }

    public void setDescKey(String descKey) {
        this.descKey = descKey;
    }

    public String getDescValue() {
        return descValue;
    }

    public void setDescValue(String descValue) {
        this.descValue = descValue;
    }

    public Long getValidDate() {
        return validDate;
    }

    public void setValidDate(Long validDate) {
        this.validDate = validDate;
    }

    public Long getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(Long studyCount) {
        this.studyCount = studyCount;
    }

    public String getSubDesc() {
        return subDesc;
    }

    public void setSubDesc(String subDesc) {
        this.subDesc = subDesc;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }


}
