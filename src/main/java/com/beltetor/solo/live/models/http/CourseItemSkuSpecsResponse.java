/*
 * Describes one SKU inside a course item's spec listing: the spec names and ids it belongs to,
 * price and promotion data, sold and limit counts, schedule naming and dates, lesson content
 * count, live status and a sold-out flag. It is a Serializable bean with no logic; each accessor
 * reads or writes a single field. Several fields pair a raw value with a display value (specNames
 * with aliasSpecNames, scheduleName with scheduleReadableName), and the class fills neither from
 * the other, so callers must set both.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializable, so an instance can go through standard Java serialization as long as the objects
 * in its fields can too.
 */
public class CourseItemSkuSpecsResponse implements Serializable {

    /**
     * 规格名称
     */
    private String  specNames;

    /**
     * 规格iDs
     */
    private String  specIds;

    /**
     * 规格Id
     */
    private Long    skuId;

    /**
     * 规格别名 若该值为空，则取specNames
     */
    private String  aliasSpecNames;


    /**
     * 商品Id
     */
    private Long    courseItemId;

    /**
     * 规格价格
     */
    private Money   price;

    /**
     * ump价格
     */
    private Money   umpPrice;

    /**
     * 售出数量
     */
    private Integer soldOutQuantity;

    /**
     * 排期名称
     */
    private String  scheduleName;
    /**
     * 若该日期有别名，则展示别名，没有则展示portal的scheduleName
     */
    private String  scheduleReadableName;

    /**
     * 别名时间
     */
    private List<Date> scheduleAlias;

    /**
     * 课程子项规格冗余 key
     */
    private String  specsKey;

    /**
     * 排期别名
     */
    private String  scheduleAliasName;

    /**
     * 含有课节的个数
     */
    private Integer contentCount;

    /**
     * Integer here, matching CourseItemSkuResponse but not the Long used in
     * CourseItemSkuReadableResponse.
     */
    private Integer limitQuantity;

    /**
     * 规格类型
     */
    private Integer skuType;

    /**
     * The promotion objects and promotionIds are set separately; nothing here checks that the two
     * lists agree.
     */
    private List<LivePromotionResponse> promotions;

    private List<Long>  promotionIds;

    /**
     * 课节时长描述TXT
     */
    private String      liveProcessDesc;

    /**
     * 商品类型
     */
    private Integer courseItemType;

    /**
     * 课程直播状态
     */
    private Integer skuLiveStatus;
    /**
     *是否已经卖完
     */
    private Boolean isSoldOut;


    /**
     * The same type is also held on CourseItemSpecsResponse, so title data can travel both per SKU
     * and for the whole item.
     */
    private ItemSkuListTitleInfo  itemSkuListTitleInfo;


    public ItemSkuListTitleInfo getItemSkuListTitleInfo() {
        return itemSkuListTitleInfo;
    }

    public void setItemSkuListTitleInfo(ItemSkuListTitleInfo itemSkuListTitleInfo) {
        this.itemSkuListTitleInfo = itemSkuListTitleInfo;
    }

    public Integer getCourseItemType() {
        return courseItemType;
    }

    public void setCourseItemType(Integer courseItemType) {
        this.courseItemType = courseItemType;
    }

    public Integer getSkuLiveStatus() {
        return skuLiveStatus;
    }

    public void setSkuLiveStatus(Integer skuLiveStatus) {
        this.skuLiveStatus = skuLiveStatus;
    }

    /**
     * Named getSoldOut and setSoldOut rather than after the isSoldOut field, so the bean property
     * is soldOut; the Boolean is null until set, and unboxing that null into a boolean throws
     * NullPointerException.
     */
    public Boolean getSoldOut() {
        return isSoldOut;
    }

    /**
     * Assigns without this. because the parameter name soldOut differs from the field name
     * isSoldOut.
     */
    public void setSoldOut(Boolean soldOut) {
        isSoldOut = soldOut;
    }

    public String getSpecNames() {
        return specNames;
    }

    public void setSpecNames(String specNames) {
        this.specNames = specNames;
    }

    public String getSpecIds() {
        return specIds;
    }

    public void setSpecIds(String specIds) {
        this.specIds = specIds;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }


    /**
     * Returns the stored alias as is; the fallback to specNames when the alias is empty is not
     * applied here and has to happen wherever the value is read.
     */
    public String getAliasSpecNames() {
        return aliasSpecNames;
    }

    public void setAliasSpecNames(String aliasSpecNames) {
        this.aliasSpecNames = aliasSpecNames;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public Money getUmpPrice() {
        return umpPrice;
    }

    public void setUmpPrice(Money umpPrice) {
        this.umpPrice = umpPrice;
    }

    public Integer getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(Integer limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public Integer getSoldOutQuantity() {
        return soldOutQuantity;
    }

    public void setSoldOutQuantity(Integer soldOutQuantity) {
        this.soldOutQuantity = soldOutQuantity;
    }

    public Integer getContentCount() {
        return contentCount;
    }

    public void setContentCount(Integer contentCount) {
        this.contentCount = contentCount;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    /**
     * The list reference is stored and returned as given, so changes made through either side are
     * shared.
     */
    public List<Date> getScheduleAlias() {
        return scheduleAlias;
    }

    public void setScheduleAlias(List<Date> scheduleAlias) {
        this.scheduleAlias = scheduleAlias;
    }

    public String getSpecsKey() {
        return specsKey;
    }

    public void setSpecsKey(String specsKey) {
        this.specsKey = specsKey;
    }

    public String getScheduleAliasName() {
        return scheduleAliasName;
    }

    public void setScheduleAliasName(String scheduleAliasName) {
        this.scheduleAliasName = scheduleAliasName;
    }

    /**
     * Returns only what a caller set; the choice between alias and scheduleName described on the
     * field is made outside this class.
     */
    public String getScheduleReadableName() {
        return scheduleReadableName;
    }

    public void setScheduleReadableName(String scheduleReadableName) {
        this.scheduleReadableName = scheduleReadableName;
    }

    public Integer getSkuType() {
        return skuType;
    }

    public void setSkuType(Integer skuType) {
        this.skuType = skuType;
    }

    public List<LivePromotionResponse> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<LivePromotionResponse> promotions) {
        this.promotions = promotions;
    }

    public List<Long> getPromotionIds() {
        return promotionIds;
    }

    public void setPromotionIds(List<Long> promotionIds) {
        this.promotionIds = promotionIds;
    }

    public String getLiveProcessDesc() {
        return liveProcessDesc;
    }

    public void setLiveProcessDesc(String liveProcessDesc) {
        this.liveProcessDesc = liveProcessDesc;
    }
}
