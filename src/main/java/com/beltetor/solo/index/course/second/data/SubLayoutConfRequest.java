package com.beltetor.solo.index.course.second.data;

import java.io.Serializable;

/**
 * 二级列表页请求：模块配置、数据类型、乐器分类与分页
 */
public class SubLayoutConfRequest implements Serializable {
    private Long userId;
    private Long categoryId;
    private Long layoutConfId;
    private Integer dataType;
    private Integer pageIndex;
    private Integer pageSize;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getLayoutConfId() {
        return layoutConfId;
    }

    public void setLayoutConfId(Long layoutConfId) {
        this.layoutConfId = layoutConfId;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
