package com.beltetor.instrument.dictionary.mainpage.bo;

import com.beltetor.instrument.dictionary.search.bo.AttributeValueGroup;
import com.beltetor.instrument.dictionary.search.bo.SortItem;
import java.io.Serializable;
import java.util.List;

/**
 * A home label. Type 0 opens routeUrl, type 1 opens the search results of condition.
 */
public class MainPageLabel implements Serializable {

    private Long id;
    private String title; // 标签名称
    private String imageUrl; // 标签图片
    private Integer type; // 0：跳转routeUrl；1：按condition搜索
    private String routeUrl;
    private Condition condition; // 搜索条件

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public Condition getCondition() {
        return condition;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    /**
     * The search a type-1 label stands for.
     */
    public static class Condition implements Serializable {

        private Long brandId;
        private Long categoryId;
        private Long productSeriesId;
        private List<AttributeValueGroup> items;
        private List<SortItem> sortItemList;
        private Boolean needRandom;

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

        public Long getProductSeriesId() {
            return productSeriesId;
        }

        public void setProductSeriesId(Long productSeriesId) {
            this.productSeriesId = productSeriesId;
        }

        public List<AttributeValueGroup> getItems() {
            return items;
        }

        public void setItems(List<AttributeValueGroup> items) {
            this.items = items;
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
    }

}
