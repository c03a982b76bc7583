/*
 * Summarizes one course SKU for a teacher's earning pages: cover, name, type codes, the latest
 * student nickname, recent student icons, and money totals for coupons, free amount, credited,
 * estimated, earning and signup. TeacherCourseItemSkuEarningDetailResponse and
 * TeacherCourseItemLiveRecordSkuEarningDetailResponse extend it, so its fields appear in those
 * responses too. soldOutQuantity defaults to 0L, while every other field starts null. skuType uses
 * the codes listed on the field, some of which its comment marks as retired, and nothing here
 * rejects them.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.UserIconResponse;

import java.util.Date;
import java.util.List;

public class TeacherCourseItemSkuEarningResponse {

    private Long skuId;
    /**
     * 封面
     */
    private String cover;

    /**
     * 课程名称
     */
    private String name;
    /**
     * 剩余排课数量
     */
    private Long soldOutQuantity = 0L;

    /**
     * 最近报名学生用户昵称
     */
    private String latestUserNick;
    /**
     * 课程id
     */
    private Long courseItemId;

    /**
     * sku展示类型 1系列课，2单课，3专辑课(废弃)，4特惠课(废弃)，6多期课
     */
    private Integer skuType;
    /**
     * 课程类型(1.公开课，2.私密课)
     */
    private Integer courseItemLevel;

    /**
     * Icons of students linked to this SKU; the getter hands back the stored list, not a copy.
     */
    private List<UserIconResponse> studentUserIconList;

    /**
     * 官方优惠券平台承担金额
     */
    private Money officalCouponAmount;
    /**
     * 教师优惠券平台承担金额
     */
    private Money teacherCouponAmount;
    /**
     * 免费金额
     */
    private Money freeAmount;

    /**
     * 记入收益
     */
    private Money inAccountAmount;

    /**
     * 预计记入收益
     */
    private Money estimatedAmount;

    /**
     * 品练币
     */
    private Money earningAmount;

    /**
     * 报名
     */
    private Money signupAmount;

    /**
     * A plain name string that is null until set and is not derived from name or any other field.
     */
    private String scheduleName;

    /**
     * Kept as a mutable Date; callers receive the same instance that was set.
     */
    private Date gmtModified;

    /**
     * TeacherCourseItemSkuEarningDetailResponse overrides this getter and its setter with its own
     * field, so on such an object this private field is never read or written through these
     * methods.
     */
    public Money getFreeAmount() {
        return freeAmount;
    }

    public void setFreeAmount(Money freeAmount) {
        this.freeAmount = freeAmount;
    }

    public List<UserIconResponse> getStudentUserIconList() {
        return studentUserIconList;
    }

    public void setStudentUserIconList(List<UserIconResponse> studentUserIconList) {
        this.studentUserIconList = studentUserIconList;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public Money getEstimatedAmount() {
        return estimatedAmount;
    }

    public void setEstimatedAmount(Money estimatedAmount) {
        this.estimatedAmount = estimatedAmount;
    }

    public Money getInAccountAmount() {
        return inAccountAmount;
    }

    public void setInAccountAmount(Money inAccountAmount) {
        this.inAccountAmount = inAccountAmount;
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

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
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

    /**
     * Not null by default, because the field starts at 0L; only an explicit null passed to the
     * setter changes that.
     */
    public Long getSoldOutQuantity() {
        return soldOutQuantity;
    }

    public void setSoldOutQuantity(Long soldOutQuantity) {
        this.soldOutQuantity = soldOutQuantity;
    }

    public String getLatestUserNick() {
        return latestUserNick;
    }

    public void setLatestUserNick(String latestUserNick) {
        this.latestUserNick = latestUserNick;
    }

    public Integer getSkuType() {
        return skuType;
    }

    public void setSkuType(Integer skuType) {
        this.skuType = skuType;
    }

    public Integer getCourseItemLevel() {
        return courseItemLevel;
    }

    public void setCourseItemLevel(Integer courseItemLevel) {
        this.courseItemLevel = courseItemLevel;
    }

    public Money getTeacherCouponAmount() {
        return teacherCouponAmount;
    }

    public void setTeacherCouponAmount(Money teacherCouponAmount) {
        this.teacherCouponAmount = teacherCouponAmount;
    }

    public Money getOfficalCouponAmount() {
        return officalCouponAmount;
    }

    public void setOfficalCouponAmount(Money officalCouponAmount) {
        this.officalCouponAmount = officalCouponAmount;
    }

    /**
     * earningAmount is a Money total kept separate from inAccountAmount and estimatedAmount; the
     * three are set independently and are not reconciled here.
     */
    public Money getEarningAmount() {
        return earningAmount;
    }

    public void setEarningAmount(Money earningAmount) {
        this.earningAmount = earningAmount;
    }

    public Money getSignupAmount() {
        return signupAmount;
    }

    public void setSignupAmount(Money signupAmount) {
        this.signupAmount = signupAmount;
    }
}
