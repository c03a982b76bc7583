/*
 * Describes one schedule of a course item for an HTTP response: its SKU, stock and sold count,
 * content count, order, type, names and prices. Prices are Money objects, unlike the Long prices
 * of the operate request. Every field is a plain accessor pair starting as null, and no value is
 * derived from another.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

public class CourseItemScheduleResponse {

    /**
     * 课程Id
     */
    private Long courseItemId;

    /**
     * 小节名称
     */
    private String scheduleName;

    /**
     * SKu的id
     */
    private Long skuId;

    /**
     * 库存
     */
    private Long limitQuantity;

    /**
     * 已抢数量
     */
    private Integer soldOutQuantity;

    /**
     * 小节包含的课时
     */
    private Integer courseItemContentCount;

    /**
     * 排序顺序
     */
    private Integer sequence;

    /**
     * 小节类型
     */
    private Integer skuType;

    /**
     * 小节别名
     */
    private String scheduleAliasName;

    /**
     * 显示的名称
     */
    private String scheduleReadableName;

    /**
     * 销售单价
     */
    private Money price;

    /**
     * 营销价格
     */
    private Money umpPrice;

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    /**
     * limitQuantity is a Long but soldOutQuantity is an Integer. Nothing here compares them, so
     * remaining stock has to be computed by the caller.
     */
    public Long getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(Long limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    /**
     * courseItemContentCount is a stored number, not counted from any content list in this class.
     */
    public Integer getCourseItemContentCount() {
        return courseItemContentCount;
    }

    public void setCourseItemContentCount(Integer courseItemContentCount) {
        this.courseItemContentCount = courseItemContentCount;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    /**
     * sequence is stored as given; ordering schedules by it is left to whatever sorts the list.
     */
    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    /**
     * The three name fields, scheduleName, scheduleAliasName and scheduleReadableName, are set
     * separately, and none falls back to another when null.
     */
    public String getScheduleAliasName() {
        return scheduleAliasName;
    }

    public void setScheduleAliasName(String scheduleAliasName) {
        this.scheduleAliasName = scheduleAliasName;
    }

    public String getScheduleReadableName() {
        return scheduleReadableName;
    }

    public void setScheduleReadableName(String scheduleReadableName) {
        this.scheduleReadableName = scheduleReadableName;
    }

    /**
     * Money instances are stored and returned by reference.
     */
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

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Integer getSkuType() {
        return skuType;
    }

    public void setSkuType(Integer skuType) {
        this.skuType = skuType;
    }

    public Integer getSoldOutQuantity() {
        return soldOutQuantity;
    }

    public void setSoldOutQuantity(Integer soldOutQuantity) {
        this.soldOutQuantity = soldOutQuantity;
    }
}
