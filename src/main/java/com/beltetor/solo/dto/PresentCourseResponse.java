/*
 * Pairs a category name with the list of goods detail entries presented under it; both are plain
 * fields, null until set.
 */
package com.beltetor.solo.dto;

import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;

import java.io.Serializable;
import java.util.List;

public class PresentCourseResponse implements Serializable {
    /**
     * Held as given by setPresentCourseList; null when the field is absent.
     */
    private List<GoodsInfoDetailResponse> presentCourseList;
    private String categoryName;

    public List<GoodsInfoDetailResponse> getPresentCourseList() {
        return presentCourseList;
    }

    public void setPresentCourseList(List<GoodsInfoDetailResponse> presentCourseList) {
        this.presentCourseList = presentCourseList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
