package com.beltetor.solo.search.data.dto;

import java.io.Serializable;

/**
 * 课程页顶部：当前乐器分类名与搜索框提示语
 */
public class CoursePageCategoryResponse implements Serializable {
    private Long categoryId;
    private String categoryName;
    private String hint;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
