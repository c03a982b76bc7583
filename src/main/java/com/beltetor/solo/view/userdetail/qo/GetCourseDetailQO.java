package com.beltetor.solo.view.userdetail.qo;

/**
 * 我的课程表的查询：用户、关键字、类目、业务标签、排序和分页
 */
public class GetCourseDetailQO {

    private Long userId;

    private String keyword;

    private Long categoryId;

    private Integer bizTagType;

    private Integer sort;

    private int pageIndex = 1;

    private int pageSize = 20;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getBizTagType() {
        return bizTagType;
    }

    public void setBizTagType(Integer bizTagType) {
        this.bizTagType = bizTagType;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
