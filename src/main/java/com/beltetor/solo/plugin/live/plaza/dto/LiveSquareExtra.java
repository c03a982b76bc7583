/*
 * Serializable holder for a square filter: an optional course category id plus a list of option
 * content ids. Both are boxed and never initialised, so either may be null.
 */
package com.beltetor.solo.plugin.live.plaza.dto;

import java.io.Serializable;
import java.util.List;

public class LiveSquareExtra implements Serializable {
    private Integer courseCategoryId;
    private List<Integer> optionContentId;

    public Integer getCourseCategoryId() {
        return courseCategoryId;
    }

    public void setCourseCategoryId(Integer courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public List<Integer> getOptionContentId() {
        return optionContentId;
    }

    public void setOptionContentId(List<Integer> optionContentId) {
        this.optionContentId = optionContentId;
    }
}
