/*
 * Plain serializable data holder for one course entry: a name, a study count, sub-description,
 * cover path, resource type, link URL, a description key/value pair, a valid-date value and an H5
 * name, each exposed through a plain getter and setter. Every field is a reference type, so any
 * value the source leaves out stays null instead of defaulting to zero or false.
 */
package com.beltetor.solo.index.course.viewHolder.today_good.data;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance go into a Bundle or Intent extra; every field type
 * here is itself serializable, so none needs extra handling.
 */
public class FingerCourseTodayGoodModel implements Serializable {
    private String courseName;
    /**
     * Boxed Integer, so a caller that unboxes it into an int throws NullPointerException when no
     * count was set.
     */
    private Integer studyCount;
    private String subDesc;
    private String coverPath;
    /**
     * Also boxed; compare it with equals or null-check it before unboxing, since it is null until
     * the setter is called.
     */
    private Integer resourceType;
    private String linkUrl;
    private String descKey;
    private String descValue;
    /**
     * Boxed Long that is null when unset; no unit or range is checked or enforced by this class.
     */
    private Long validDate;
    private String h5Name;

    public String getH5Name() {
        return h5Name;
    }

    public void setH5Name(String h5Name) {
        this.h5Name = h5Name;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Long getValidDate() {
        return validDate;
    }

    public void setValidDate(Long validDate) {
        this.validDate = validDate;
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

    public Integer getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(Integer studyCount) {
        this.studyCount = studyCount;
    }

    public String getSubDesc() {
        return subDesc;
    }

    public void setSubDesc(String subDesc) {
        this.subDesc = subDesc;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
