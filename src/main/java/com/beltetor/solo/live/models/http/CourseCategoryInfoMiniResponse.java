/*
 * A compact course category entry for a selectable list: a selection flag, a course count, an id
 * and name, two icon variants and the category's course item options. It is a plain holder and
 * does not implement Serializable.
 */
package com.beltetor.solo.live.models.http;

import java.util.List;

public class CourseCategoryInfoMiniResponse {

    /**
     * The field is named isSelected, but its accessors are getSelected and setSelected, so
     * bean-based mappers see a property called selected, not isSelected.
     */
    private Boolean isSelected;

    /**
     * Set separately from the options list, so it need not match that list's size.
     */
    private Integer count;//课程集的数量

    private Long courseCategoryId;
    private String name;

    /**
     * Two icon paths are kept side by side; this class picks neither, so the caller chooses which
     * one to use.
     */
    private String whiteIcon;
    private String blackIcon;

    private List<CourseItemOptionResponse> courseItemOptionResponseList;

    public Boolean getSelected() {
        return isSelected;
    }

    /**
     * No this prefix is needed because the parameter is named selected and does not shadow
     * isSelected.
     */
    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getCourseCategoryId() {
        return courseCategoryId;
    }

    public void setCourseCategoryId(Long courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWhiteIcon() {
        return whiteIcon;
    }

    public void setWhiteIcon(String whiteIcon) {
        this.whiteIcon = whiteIcon;
    }

    public String getBlackIcon() {
        return blackIcon;
    }

    public void setBlackIcon(String blackIcon) {
        this.blackIcon = blackIcon;
    }

    public List<CourseItemOptionResponse> getCourseItemOptionResponseList() {
        return courseItemOptionResponseList;
    }

    public void setCourseItemOptionResponseList(List<CourseItemOptionResponse> courseItemOptionResponseList) {
        this.courseItemOptionResponseList = courseItemOptionResponseList;
    }
}
