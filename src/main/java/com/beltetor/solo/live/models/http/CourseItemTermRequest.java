/*
 * Carries search criteria for course items: a single category id, key words, selected options and
 * a list of category ids. It is a plain mutable bean, and getters return the stored references
 * while setters replace them without copying.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.utils.AppPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseItemTermRequest implements Serializable{
    private Long courseCategoryId;

    private String keyWords;

    /**
     * Starts as an empty ArrayList, so callers can add options straight away, though setOptionList
     * can still replace it with null.
     */
    private List<CourseItemOptionResponse> optionList = new ArrayList<>();

    /**
     * Starts with whatever AppPreferences.getEmptyLongList() returns, and setCourseCategoryIds
     * replaces that reference outright.
     */
    private List<Long> courseCategoryIds = AppPreferences.getEmptyLongList();

    public Long getCourseCategoryId() {
        return courseCategoryId;
    }

    public void setCourseCategoryId(Long courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public List<CourseItemOptionResponse> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<CourseItemOptionResponse> optionList) {
        this.optionList = optionList;
    }

    public List<Long> getCourseCategoryIds() {
        return courseCategoryIds;
    }

    public void setCourseCategoryIds(List<Long> courseCategoryIds) {
        this.courseCategoryIds = courseCategoryIds;
    }
}
