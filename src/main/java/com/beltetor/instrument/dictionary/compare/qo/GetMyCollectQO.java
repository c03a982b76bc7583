package com.beltetor.instrument.dictionary.compare.qo;

import java.io.Serializable;

/**
 * Query of my collected series: category, user and page.
 */
public class GetMyCollectQO implements Serializable {

    private Long categoryId;
    private Long userId;
    private int pageIndex = 1; // 页码，从1开始
    private int pageSize = 20; // 每页条数

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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
