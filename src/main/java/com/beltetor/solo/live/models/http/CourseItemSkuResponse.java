/*
 * Holds one SKU of a course item for a response: ids, prices, sold count, schedule naming, SKU
 * type, status, the promotions attached to it and two record-SKU flags. It is a plain bean whose
 * setters and getters pass values through unchanged. The two record flags start at 0 and skuType
 * is a primitive int, so those three read as 0 on a new instance while every other field reads as
 * null.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import java.util.Date;
import java.util.List;

public class CourseItemSkuResponse {

    /**
     * 规格Id
     */
    private Long skuId;

    /**
     * 商品Id
     */
    private Long courseItemId;

    /**
     * 规格价格
     */
    private Money price;

    /**
     * ump价格
     */
    private Money umpPrice;

    /**
     * 售出数量
     */
    private Integer soldOutQuantity;

    /**
     * 排期名称
     */
    private String scheduleName;

    /**
     * 课程子项规格冗余 key
     */
    private String specsKey;

    /**
     * 别名时间
     */
    private List<Date> scheduleAlias;

    /**
     * An Integer here but a Long in CourseItemSkuReadableResponse, so values moved between the two
     * need converting.
     */
    private Integer limitQuantity;

    /**
     * 规格类型
     */
    private int     skuType;

    /**
     * 课程状态
     */
    private Integer status;

    /**
     * Carries the full promotion objects, while promotionIds carries only ids; the two lists are
     * set separately and nothing here keeps them in agreement.
     */
    private List<LivePromotionResponse> promotions;

    private List<Long> promotionIds;

    /**
     * 课程记录规格日期描述文本
     */
    private String scheduleSequenceDesc;

    /**
     * 直播是否可以设置课程记录规格-和ppt
     */
    private Integer isCanSetRecordSku = 0;

    /**
     * 课程记录规格是否已经设置ppt了
     */
    private Integer isAlreadyRecordSku = 0;


    /**
     * Returns 0 until set, because the field is initialised to 0; the Integer type still lets a
     * caller set null.
     */
    public Integer getIsAlreadyRecordSku() {
        return isAlreadyRecordSku;
    }

    public void setIsAlreadyRecordSku(Integer isAlreadyRecordSku) {
        this.isAlreadyRecordSku = isAlreadyRecordSku;
    }

    public String getScheduleSequenceDesc() {
        return scheduleSequenceDesc;
    }

    public void setScheduleSequenceDesc(String scheduleSequenceDesc) {
        this.scheduleSequenceDesc = scheduleSequenceDesc;
    }

    /**
     * Same default of 0 as isAlreadyRecordSku; because the field name already begins with is, the
     * getter is getIsCanSetRecordSku and the bean property is isCanSetRecordSku.
     */
    public Integer getIsCanSetRecordSku() {
        return isCanSetRecordSku;
    }

    public void setIsCanSetRecordSku(Integer isCanSetRecordSku) {
        this.isCanSetRecordSku = isCanSetRecordSku;
    }

    /**
     * Returns a primitive int, so a SKU whose type was never set reports 0 rather than null,
     * unlike the Integer skuType in the other SKU responses.
     */
    public int getSkuType() {
        return skuType;
    }

    public void setSkuType(int skuType) {
        this.skuType = skuType;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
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

    public Integer getSoldOutQuantity() {
        return soldOutQuantity;
    }

    public void setSoldOutQuantity(Integer soldOutQuantity) {
        this.soldOutQuantity = soldOutQuantity;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getSpecsKey() {
        return specsKey;
    }

    public void setSpecsKey(String specsKey) {
        this.specsKey = specsKey;
    }

    public List<Date> getScheduleAlias() {
        return scheduleAlias;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so changes through either side are
     * shared.
     */
    public void setScheduleAlias(List<Date> scheduleAlias) {
        this.scheduleAlias = scheduleAlias;
    }

    public Integer getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(Integer limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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
}
