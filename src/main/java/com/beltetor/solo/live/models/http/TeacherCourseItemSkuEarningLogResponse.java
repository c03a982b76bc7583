/*
 * Describes one entry in a teacher's earning log: who was involved, when, which kind of event, the
 * amount changed, and the coupon and free amounts behind it. The block comment above the coupon
 * fields gives the formulas for estimated and credited earnings, but this class only stores the
 * parts and computes nothing. earningType is a raw code, 1 to 5 per its comment, and its setter
 * does not check it.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.UserIconResponse;
import com.beltetor.solo.dto.UserRoleInfos;

import java.util.Date;
import java.util.List;

public class TeacherCourseItemSkuEarningLogResponse {
    /**
     * 免费用户信息
     */
    private UserIconResponse userIconResponse;
    /**
     * 购买时间
     */
    private Date gmtCreate;
    /**
     * 类型
     * 1: 报名
     * 2: 结课
     * 3: 砍价
     * 4: 拼团
     * 5.装修
     */
    private Integer earningType;

    /**
     * 金额变化
     */
    private Money amount;

    /*
     * 预计计入收益 = (报名价格－优惠券平台承担金额)*分润比例+返点(优惠券抵扣金额－平台承担的金额)
     * 计入收益 = 实付－优惠券抵扣金额+返点(优惠券抵扣金额－平台承担的金额)
     */
    /**
     * 官方优惠券平台承担金额
     */
    private Money officalCouponAmount;
    /**
     * 教师优惠券平台承担金额
     */
    private Money teacherCouponAmount;

    private Money freeAmount;

    /**
     * 课程的ID(用于判断是否是系列课)
     */
    private Long courseItemId;

    /**
     * 订单ID
     */
    private Long orderId;

    /**
     * Identifies the SKU the entry belongs to, alongside courseItemId, which the field comment
     * says tells series courses apart.
     */
    private Long skuId;
    /**
     * 用户ID
     */
    private Long userId;

    /**
     * The getter returns the stored list itself, so edits a caller makes to it show up in this
     * object.
     */
    private List<UserRoleInfos> userRoleInfos;

    public List<UserRoleInfos> getUserRoleInfos() {
        return userRoleInfos;
    }

    public void setUserRoleInfos(List<UserRoleInfos> userRoleInfos) {
        this.userRoleInfos = userRoleInfos;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    /**
     * Returns the raw code unmapped, or null if never set; the setter does not reject values
     * outside the five listed on the field.
     */
    public Integer getEarningType() {
        return earningType;
    }

    public void setEarningType(Integer earningType) {
        this.earningType = earningType;
    }

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public UserIconResponse getUserIconResponse() {
        return userIconResponse;
    }

    public void setUserIconResponse(UserIconResponse userIconResponse) {
        this.userIconResponse = userIconResponse;
    }

    /**
     * Returns the stored mutable Date instance, which the field comment documents as the purchase
     * time.
     */
    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Money getOfficalCouponAmount() {
        return officalCouponAmount;
    }

    public void setOfficalCouponAmount(Money officalCouponAmount) {
        this.officalCouponAmount = officalCouponAmount;
    }

    public Money getTeacherCouponAmount() {
        return teacherCouponAmount;
    }

    public void setTeacherCouponAmount(Money teacherCouponAmount) {
        this.teacherCouponAmount = teacherCouponAmount;
    }

    public Money getFreeAmount() {
        return freeAmount;
    }

    public void setFreeAmount(Money freeAmount) {
        this.freeAmount = freeAmount;
    }
}
