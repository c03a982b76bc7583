/*
 * Holds the fields shared by schedule operation requests, which
 * CourseItemPeriodScheduleOperateRequest extends: stock, sale and marketing prices, operation
 * type, version, course and SKU ids, SKU type, user, audition flag and schedule name. It is
 * Serializable and has only accessor pairs. Two fields have defaults: operateType starts at 0 and
 * version at 1. The rest start as null.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

/**
 * 小节操作的基础请求字段
 */
public class CourseItemScheduleOperateBaseRequest implements Serializable {

    /**
     * 库存
     */
    private Long limitQuantity;

    /**
     * 销售单价
     */
    private Long price;

    /**
     * 营销价格
     */
    private Long umpPrice;

    /**
     * 操作类型
     */
    private Integer operateType = 0;

    /**
     * 版本
     */
    private Integer version = 1;

    /**
     * 课程Id
     */
    private Long courseItemId;

    /**
     * skuId
     */
    private Long skuId;

    /**
     * sku类型
     */
    private Integer skuType;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 是否可以试看
     */
    private Boolean canAudition;

    /**
     * 小节名称
     */
    private String  scheduleName;

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    /**
     * limitQuantity is a Long with no range check; zero or negative values pass through unchanged.
     */
    public Long getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(Long limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    /**
     * Prices are plain Long values here, while CourseItemScheduleResponse returns them as Money,
     * so mapping between the two needs a conversion. No unit is fixed by this class.
     */
    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUmpPrice() {
        return umpPrice;
    }

    public void setUmpPrice(Long umpPrice) {
        this.umpPrice = umpPrice;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    /**
     * Returns 0 unless a setter changed it; passing null to setOperateType replaces the default
     * with null.
     */
    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }

    /**
     * Starts at 1, and nothing in this class increments it, so any change of version comes from a
     * setter call.
     */
    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getSkuType() {
        return skuType;
    }

    public void setSkuType(Integer skuType) {
        this.skuType = skuType;
    }

    /**
     * canAudition is a Boolean object, so it can be null as well as true or false.
     */
    public Boolean getCanAudition() {
        return canAudition;
    }

    public void setCanAudition(Boolean canAudition) {
        this.canAudition = canAudition;
    }
}
