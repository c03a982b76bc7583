package com.beltetor.instrument.dictionary.mainpage.qo;

import com.beltetor.instrument.dictionary.search.bo.SortItem;
import java.io.Serializable;
import java.util.List;

/**
 * Query of the series list on the brand page.
 */
public class BrandDetailSeriesQO implements Serializable {

    private Long brandId;
    private Long categoryId;
    private List<SortItem> sortItemList;
    private int pageIndex = 1; // 页码，从1开始
    private int pageSize = 20; // 每页条数

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public List<SortItem> getSortItemList() {
        return sortItemList;
    }

    public void setSortItemList(List<SortItem> sortItemList) {
        this.sortItemList = sortItemList;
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
