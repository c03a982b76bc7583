/*
 * Carries one course item SKU's schedule, price and stock data as a plain getter/setter bean with
 * no logic between fields; each setter stores its argument and each getter returns it unchanged.
 * It holds the raw schedule values (scheduleName, scheduleAliasName) next to a separate
 * scheduleReadableName, and the class fills none of them from the others, so whoever builds it
 * must set each one. Fields left unset read as null, except canAudition, which starts false.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Implements Serializable, so an instance can go through standard Java serialization as long as
 * the objects held in its fields can too.
 */
public class CourseItemSkuReadableResponse implements Serializable {
    private Long skuId;

    private Long courseItemId;

    private Long userId;

    private Integer sequence;

    private String scheduleName;

    private Date scheduleDate;

    private Money price;

    private Money umpPrice;

    /**
     * Held as a Long here, while CourseItemSkuResponse and CourseItemSkuSpecsResponse keep
     * limitQuantity as an Integer, so copying between them needs an explicit conversion.
     */
    private Long limitQuantity;

    private Date startCalculateDate;

    private Long weekSwitchOption;

    private Integer courseItemContentCount;

    /**
     * The setter keeps the list reference it is given rather than a copy, so later changes to that
     * list, or to the list returned by the getter, show up in this object.
     */
    private List<Date> firstBatchScheduleDates;

    /**
     * Stored separately from firstBatchScheduleDates; nothing here checks that the first batch is
     * contained in this list.
     */
    private List<Date> allScheduleDates;

    private Integer soldOutQuantity;

    private String scheduleAliasName;

    /**
     * Not derived from scheduleName or scheduleAliasName inside this class; it holds only what a
     * caller sets.
     */
    private String scheduleReadableName;

    private Integer version;

    private Integer skuType;
    private Money  teacherWantedPrice;
    private Money  teacherWantedUmpPrice;

    /**
     * Boolean.FALSE is auto-unboxed into the primitive, so the field starts false and, being
     * primitive, can never be null, unlike the boxed fields around it.
     */
    private boolean canAudition = Boolean.FALSE;

    private Integer status;

    public Long getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(Long limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public Integer getCourseItemContentCount() {
        return courseItemContentCount;
    }

    public void setCourseItemContentCount(Integer courseItemContentCount) {
        this.courseItemContentCount = courseItemContentCount;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public List<Date> getFirstBatchScheduleDates() {
        return firstBatchScheduleDates;
    }

    public void setFirstBatchScheduleDates(List<Date> firstBatchScheduleDates) {
        this.firstBatchScheduleDates = firstBatchScheduleDates;
    }

    public Date getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(Date scheduleDate) {
        this.scheduleDate = scheduleDate;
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

    public Date getStartCalculateDate() {
        return startCalculateDate;
    }

    public void setStartCalculateDate(Date startCalculateDate) {
        this.startCalculateDate = startCalculateDate;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Long getWeekSwitchOption() {
        return weekSwitchOption;
    }

    public void setWeekSwitchOption(Long weekSwitchOption) {
        this.weekSwitchOption = weekSwitchOption;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public List<Date> getAllScheduleDates() {
        return allScheduleDates;
    }

    public void setAllScheduleDates(List<Date> allScheduleDates) {
        this.allScheduleDates = allScheduleDates;
    }

    public Integer getSoldOutQuantity() {
        return soldOutQuantity;
    }

    public void setSoldOutQuantity(Integer soldOutQuantity) {
        this.soldOutQuantity = soldOutQuantity;
    }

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

    public Integer getSkuType() {
        return skuType;
    }

    public void setSkuType(Integer skuType) {
        this.skuType = skuType;
    }

    public Money getTeacherWantedPrice() {
        return teacherWantedPrice;
    }

    public void setTeacherWantedPrice(Money teacherWantedPrice) {
        this.teacherWantedPrice = teacherWantedPrice;
    }

    public Money getTeacherWantedUmpPrice() {
        return teacherWantedUmpPrice;
    }

    public void setTeacherWantedUmpPrice(Money teacherWantedUmpPrice) {
        this.teacherWantedUmpPrice = teacherWantedUmpPrice;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean, which gives the JavaBeans
     * property name canAudition.
     */
    public boolean isCanAudition() {
        return canAudition;
    }

    public void setCanAudition(boolean canAudition) {
        this.canAudition = canAudition;
    }
}
