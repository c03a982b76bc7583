/*
 * Pairs a parent category name with its child categories as id-name pairs, forming one level of a
 * category tree in a response.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.live.models.model.CourseIdNamePair;

import java.io.Serializable;
import java.util.List;

public class CourseCategoryResponse implements Serializable {
    private String fatherCategoryName;
    /**
     * The setter stores the caller's list reference, and null and an empty list are both accepted
     * without distinction.
     */
    private List<CourseIdNamePair> childCategoryList;

    public String getFatherCategoryName() {
        return fatherCategoryName;
    }

    public void setFatherCategoryName(String fatherCategoryName) {
        this.fatherCategoryName = fatherCategoryName;
    }

    public List<CourseIdNamePair> getChildCategoryList() {
        return childCategoryList;
    }

    public void setChildCategoryList(List<CourseIdNamePair> childCategoryList) {
        this.childCategoryList = childCategoryList;
    }
}
