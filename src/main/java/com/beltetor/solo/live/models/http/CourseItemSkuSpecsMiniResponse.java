/*
 * Carries a compact view of one SKU: ids, prices, purchase limit, a sold count, owner user id,
 * status and three schedule description values. It only stores and returns what callers set; the
 * two counters start at 0L, so they read as zero, not null, until overwritten.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import java.util.Date;

public class CourseItemSkuSpecsMiniResponse {
    private Long skuId;
    private Long courseItemId;
    private Money price;
    private Money umpPrice;
    /**
     * Defaults to 0L, but a setter call with null still replaces it with null, so the zero default
     * only covers a field that was never set.
     */
    private Long limitQuantity = 0L;
    /**
     * Spelled soloOutQuantity, so its accessors are getSoloOutQuantity and setSoloOutQuantity and
     * do not line up by name with the soldOutQuantity accessors of the other SKU responses.
     */
    private Long soloOutQuantity = 0L;
    private Long userId;
    private Integer status;

    /**
     * 课程日期描述部分,形如:第3-6节
     */
    private String scheduleDateDesc;

    /**
     * 最后一个节次日期
     */
    private Date lastScheduleDate;

    /**
     * 课程日期别名
     */
    private String scheduleDateAlias;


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

    public Long getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(Long limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public Long getSoloOutQuantity() {
        return soloOutQuantity;
    }

    public void setSoloOutQuantity(Long soloOutQuantity) {
        this.soloOutQuantity = soloOutQuantity;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getScheduleDateDesc() {
        return scheduleDateDesc;
    }

    public void setScheduleDateDesc(String scheduleDateDesc) {
        this.scheduleDateDesc = scheduleDateDesc;
    }

    /**
     * Holds a single Date supplied by the caller; it is not worked out here from any list of
     * schedule dates.
     */
    public Date getLastScheduleDate() {
        return lastScheduleDate;
    }

    public void setLastScheduleDate(Date lastScheduleDate) {
        this.lastScheduleDate = lastScheduleDate;
    }

    public String getScheduleDateAlias() {
        return scheduleDateAlias;
    }

    public void setScheduleDateAlias(String scheduleDateAlias) {
        this.scheduleDateAlias = scheduleDateAlias;
    }
}
