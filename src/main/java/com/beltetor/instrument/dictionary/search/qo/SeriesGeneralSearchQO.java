package com.beltetor.instrument.dictionary.search.qo;

import com.beltetor.instrument.dictionary.search.bo.AttributeSearchItem;
import com.beltetor.instrument.dictionary.search.bo.AttributeValueGroup;
import com.beltetor.instrument.dictionary.search.bo.SortItem;
import java.io.Serializable;
import java.util.List;

/**
 * The series search query; it travels whole between the search pages.
 */
public class SeriesGeneralSearchQO implements Serializable {

    private Long userId;
    private Long categoryId;
    private String categoryName;
    private Long brandId;
    private Long productSeriesId;
    private String keyword;
    private List<AttributeSearchItem> items; // 搜索条件
    private List<AttributeValueGroup> attributeValueGroupList; // 预选的条件组
    private List<SortItem> sortItemList;
    private Boolean needRandom;
    private int pageIndex = 1; // 页码，从1开始
    private int pageSize = 20; // 每页条数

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

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getProductSeriesId() {
        return productSeriesId;
    }

    public void setProductSeriesId(Long productSeriesId) {
        this.productSeriesId = productSeriesId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<AttributeSearchItem> getItems() {
        return items;
    }

    public void setItems(List<AttributeSearchItem> items) {
        this.items = items;
    }

    public List<AttributeValueGroup> getAttributeValueGroupList() {
        return attributeValueGroupList;
    }

    public void setAttributeValueGroupList(List<AttributeValueGroup> attributeValueGroupList) {
        this.attributeValueGroupList = attributeValueGroupList;
    }

    public List<SortItem> getSortItemList() {
        return sortItemList;
    }

    public void setSortItemList(List<SortItem> sortItemList) {
        this.sortItemList = sortItemList;
    }

    public Boolean getNeedRandom() {
        return needRandom;
    }

    public void setNeedRandom(Boolean needRandom) {
        this.needRandom = needRandom;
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
