package com.beltetor.instrument.dictionary.mainpage.bo;

import com.beltetor.instrument.dictionary.detail.bo.Series;
import com.beltetor.instrument.dictionary.search.bo.SortItem;
import java.io.Serializable;
import java.util.List;

/**
 * The brand page: the brand, its categories, the sort options and the first page of series.
 */
public class BrandDetail implements Serializable {

    private Brand brand;
    private List<Category> categoryList; // 品牌下的类目
    private List<SortItem> sortItemList; // 排序方式
    private List<Series> productSeriesList; // 第一页系列

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    public List<SortItem> getSortItemList() {
        return sortItemList;
    }

    public void setSortItemList(List<SortItem> sortItemList) {
        this.sortItemList = sortItemList;
    }

    public List<Series> getProductSeriesList() {
        return productSeriesList;
    }

    public void setProductSeriesList(List<Series> productSeriesList) {
        this.productSeriesList = productSeriesList;
    }
}
