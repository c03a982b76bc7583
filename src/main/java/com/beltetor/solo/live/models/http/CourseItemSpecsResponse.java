/*
 * Groups what a spec view needs for one course item: the spec type list, three lists of per-SKU
 * details (all SKUs, SKUs with lesson content, and record SKUs), and item-level name, cover, price
 * range, type, content count and title info. All three SKU lists hold CourseItemSkuSpecsResponse
 * objects, so one SKU shape serves every grouping. The class does no computation; the price range
 * and counts are whatever the caller sets.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import java.util.List;

/**
 * 商品规格详情
 */
public class CourseItemSpecsResponse {


    /**
     * 课程子项规格列表
     */

    private List<CourseItemSpecsTypeResponse>   specTypes;

    /**
     * 课程子项规格详情列表
     */

    private List<CourseItemSkuSpecsResponse>  itemSkuList;

    /**
     * 含有课节的课程子项规格详情列表
     */

    private List<CourseItemSkuSpecsResponse>  contentItemSkuList;

    /**
     * Item-level count, separate from the contentCount carried on each CourseItemSkuSpecsResponse;
     * nothing here sums or checks one against the other.
     */
    private Integer               contentCount;

    private String                cover;

    private String                name;

    /**
     * Stored rather than computed from the SKU prices, and no check keeps maxPrice at or above
     * minPrice.
     */
    private Money                 maxPrice;

    private Money                 minPrice;

    private Long                  courseItemId;

    private Integer               courseItemType;

    private ItemSkuListTitleInfo  itemSkuListTitleInfo;

    /**
     * 记录规格列表
     */
    private List<CourseItemSkuSpecsResponse> recordItemSkuList;

    /**
     * Returns the list as set, or null when none was assigned, so an empty list and an unset list
     * are different states for callers.
     */
    public List<CourseItemSkuSpecsResponse> getRecordItemSkuList() {
        return recordItemSkuList;
    }

    public void setRecordItemSkuList(List<CourseItemSkuSpecsResponse> recordItemSkuList) {
        this.recordItemSkuList = recordItemSkuList;
    }

    public List<CourseItemSpecsTypeResponse> getSpecTypes() {
        return specTypes;
    }

    public void setSpecTypes(List<CourseItemSpecsTypeResponse> specTypes) {
        this.specTypes = specTypes;
    }

    public List<CourseItemSkuSpecsResponse> getItemSkuList() {
        return itemSkuList;
    }

    public void setItemSkuList(List<CourseItemSkuSpecsResponse> itemSkuList) {
        this.itemSkuList = itemSkuList;
    }

    /**
     * Holds its own list reference, separate from itemSkuList; if the same SKU object sits in both
     * lists, a change to it shows through both.
     */
    public List<CourseItemSkuSpecsResponse> getContentItemSkuList() {
        return contentItemSkuList;
    }

    public void setContentItemSkuList(List<CourseItemSkuSpecsResponse> contentItemSkuList) {
        this.contentItemSkuList = contentItemSkuList;
    }

    public Integer getContentCount() {
        return contentCount;
    }

    public void setContentCount(Integer contentCount) {
        this.contentCount = contentCount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Money getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Money maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Money getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Money minPrice) {
        this.minPrice = minPrice;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Integer getCourseItemType() {
        return courseItemType;
    }

    public void setCourseItemType(Integer courseItemType) {
        this.courseItemType = courseItemType;
    }

    public ItemSkuListTitleInfo getItemSkuListTitleInfo() {
        return itemSkuListTitleInfo;
    }

    public void setItemSkuListTitleInfo(ItemSkuListTitleInfo itemSkuListTitleInfo) {
        this.itemSkuListTitleInfo = itemSkuListTitleInfo;
    }
}
