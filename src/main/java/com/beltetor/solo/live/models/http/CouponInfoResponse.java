/*
 * Describes one coupon for display and claiming: its identity and text, value and thresholds,
 * business type and subject, issue and per-user limits, remaining counts, status, validity,
 * category scope and navigation target. The nested CouponBizType interface holds the int codes
 * meant for bizType, but no setter checks them, so any Integer is accepted. All fields are boxed
 * values or references that default to null, and the accessors do no conversion or validation.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;
import java.util.List;

public class CouponInfoResponse implements Serializable{

    /**
     * Interface constants are implicitly public static final ints, read as
     * CouponBizType.AUDITION_GENERAL and so on. The codes fall in ranges: 0 and 1 for the live
     * room and the promotion, 20 to 22 for the audition kinds, and 30 for VIP renewal.
     */
    public interface CouponBizType {
        int TEACHER_LIVE = 0;//老师直播间
        int OFFICAL_PROMOTION = 1;//运营活动
        int AUDITION_GENERAL = 20;//试听 通用试听券
        int AUDITION_ACTIVITY = 21;//试听 线下活动赠送试听券
        int AUDITION_TEACHER = 22;//试听 老师赠送（好友分享）试听券
        int VIP_CONTINUE_PURCHASE = 30;//vip 续购优惠券
    }


    private Long couponId;
    private String name;
    private String description;
    /**
     * Only the codes 1 and 2 are described, and nothing here rejects other values.
     */
    private Integer type;//1普适 2指定分类
    /**
     * Held as a Double rather than Money; amountDisplay carries the formatted form separately, and
     * nothing keeps the two in step.
     */
    private Double amount;
    private Integer bizType;
    private Long bizSubjectId;
    private String coverPath;//优惠券背景图
    private String color;//金额颜色
    private String amountDisplay;//用来显示的金额样式

    /**
     * maxCount is a total, maxGetCount is a per-user cap, and leftCount and personalLeftGetCount
     * below are the remaining amounts of each; this class keeps no relation between them.
     */
    private Integer maxCount;//总限制张数
    private Integer maxGetCount;//用户最大可领取张书
    private String bizTypeIcon;//用户展示的icon

    /**
     * The note gives cents as the unit here, while amount states no unit.
     */
    private Double minApplyPrice;//最小可用金额  美分

    /**
     * Only 1 and -1 are described; any other value passes through unchecked.
     */
    private Integer status;//优惠券状态 1生效 -1过期
    private UserOutlineResponse userInfo;

    private LivePromotionResponse promotionInfo;//促销信息
    private Integer leftCount;//剩余数量

    private Integer personalLeftGetCount;//用户剩余的领取数量

    /**
     * 0 means no limit and 1 means one use per user, according to the note; the setter accepts any
     * Integer.
     */
    private Integer usingLimit;// 0：不限 1：单用户限用1次
    /**
     * Stored as a Long, and no unit is given in this class.
     */
    private Long validLimit;//有效期

    /**
     * Holds Long category ids; the note on type gives 2 as the specified-category kind.
     */
    private List<Long> categoryIds;

    private String useRangeDes;// 使用范围描述：全站可用


    private String moreThanMoneyDes;//满xx可用 的描述


    private String router;//点击列表跳转过去的地址

    /**
     * The accessor order differs from the field order, but each pair only reads or writes its own
     * field.
     */
    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public String getMoreThanMoneyDes() {
        return moreThanMoneyDes;
    }

    public void setMoreThanMoneyDes(String moreThanMoneyDes) {
        this.moreThanMoneyDes = moreThanMoneyDes;
    }

    public String getUseRangeDes() {
        return useRangeDes;
    }

    public void setUseRangeDes(String useRangeDes) {
        this.useRangeDes = useRangeDes;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getBizTypeIcon() {
        return bizTypeIcon;
    }

    public void setBizTypeIcon(String bizTypeIcon) {
        this.bizTypeIcon = bizTypeIcon;
    }

    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public Long getBizSubjectId() {
        return bizSubjectId;
    }

    public void setBizSubjectId(Long bizSubjectId) {
        this.bizSubjectId = bizSubjectId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAmountDisplay() {
        return amountDisplay;
    }

    public void setAmountDisplay(String amountDisplay) {
        this.amountDisplay = amountDisplay;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public Integer getMaxGetCount() {
        return maxGetCount;
    }

    public void setMaxGetCount(Integer maxGetCount) {
        this.maxGetCount = maxGetCount;
    }

    public Double getMinApplyPrice() {
        return minApplyPrice;
    }

    public void setMinApplyPrice(Double minApplyPrice) {
        this.minApplyPrice = minApplyPrice;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public UserOutlineResponse getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserOutlineResponse userInfo) {
        this.userInfo = userInfo;
    }

    public LivePromotionResponse getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(LivePromotionResponse promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    public Integer getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(Integer leftCount) {
        this.leftCount = leftCount;
    }

    public Integer getPersonalLeftGetCount() {
        return personalLeftGetCount;
    }

    public void setPersonalLeftGetCount(Integer personalLeftGetCount) {
        this.personalLeftGetCount = personalLeftGetCount;
    }

    public Integer getUsingLimit() {
        return usingLimit;
    }

    public void setUsingLimit(Integer usingLimit) {
        this.usingLimit = usingLimit;
    }

    public Long getValidLimit() {
        return validLimit;
    }

    public void setValidLimit(Long validLimit) {
        this.validLimit = validLimit;
    }
}
