/*
 * Carries the data of a VIP study plan detail page as one serializable object: display texts such
 * as title, description, purchase count, discount and coupon texts, a background picture, lists of
 * user icons and VIP services, purchase and grading flags, a category id and name, and three
 * nested responses for plan progress, custom plan info and a buy record. It holds no logic: each
 * field has a plain getter and setter, so whoever builds it sets every value, and any field left
 * unset reads as null. The nested PlanType and LevelType interfaces only hold int constants, and
 * nothing in this class reads them.
 */
package com.beltetor.solo.vip.dto;

import com.beltetor.solo.dto.UserIconResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field here, since none is transient, so the lists and nested
 * response objects, when not null, must themselves be serializable or writing throws
 * NotSerializableException.
 */
public class VipStudyPlanResponse implements Serializable {

    /**
     * 详情页常量
     */
    public interface PlanType {

        //默认计划
        int PLAN_DEFAULT = 0;
        //自定义计划
        int PLAN_CUSTOM = 1;
    }

    /**
     * LEVEL_BASIC is 0 and LEVEL_ADVANCED is 1; like PlanType, nothing in this class reads them.
     */
    public interface LevelType {
        int LEVEL_BASIC = 0;
        int LEVEL_ADVANCED = 1;
    }

    /**
     * The flags here are Integer rather than int, so an unset flag is null, not 0; callers must
     * handle null before unboxing it or comparing it, for example with > 0, or they get a
     * NullPointerException.
     */
    private Integer hasGrading; //是否可评价
    private Integer hasCustom; //是否自定义,等于1则可以查看自定义
    private Integer hasCustomCourse; //是否可定制课程
    private String title;
    private String des;
    /**
     * The setter keeps the list reference it is given and the getter hands that same list back, so
     * changes made through either reference show up in this object.
     */
    private List<UserIconResponse> userIconResponseList;
    private List<VipService> vipServiceList;
    private String purchaseCountDes;
    private String backgroundPic;

    private VipUserCategoryLevelResponse vipUserCategoryLevelResponse; //培养计划进度
    private VipUserStudyPlanInfoResponse vipUserStudyPlanInfoResponse; //自定义信息

    private GoodsBuyRecordResponse goodsBuyRecordResponse;

    /**
     *  vip专享
     */
    private String vipDisCountDes; //vip优惠价描述
    private String couponDes; //优惠价描述
    private String purchaseUrl; // 立即购买的地址
    private Integer hasPurchase; //是否购买过，大于0则购买了，可以跳转到培养计划
    /**
     * Boxed Long, so it is null when no category id was set, and unboxing it then throws
     * NullPointerException.
     */
    private Long categoryId; //套餐Id(定制)
    private String categoryName; //等级分类名

    public List<UserIconResponse> getUserIconResponseList() {
        return userIconResponseList;
    }

    public void setUserIconResponseList(List<UserIconResponse> userIconResponseList) {
        this.userIconResponseList = userIconResponseList;
    }

    public String getPurchaseCountDes() {
        return purchaseCountDes;
    }

    public void setPurchaseCountDes(String purchaseCountDes) {
        this.purchaseCountDes = purchaseCountDes;
    }

    public String getCouponDes() {
        return couponDes;
    }

    public void setCouponDes(String couponDes) {
        this.couponDes = couponDes;
    }

    public String getTitle() {
        return title;
    }

    public Integer getHasCustom() {
        return hasCustom;
    }

    public void setHasCustom(Integer hasCustom) {
        this.hasCustom = hasCustom;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public List<VipService> getVipServiceList() {
        return vipServiceList;
    }

    public void setVipServiceList(List<VipService> vipServiceList) {
        this.vipServiceList = vipServiceList;
    }

    public Integer getHasGrading() {
        return hasGrading;
    }

    public void setHasGrading(Integer hasGrading) {
        this.hasGrading = hasGrading;
    }

    public Integer getHasCustomCourse() {
        return hasCustomCourse;
    }

    public void setHasCustomCourse(Integer hasCustomCourse) {
        this.hasCustomCourse = hasCustomCourse;
    }

    public VipUserCategoryLevelResponse getVipUserCategoryLevelResponse() {
        return vipUserCategoryLevelResponse;
    }

    public void setVipUserCategoryLevelResponse(VipUserCategoryLevelResponse vipUserCategoryLevelResponse) {
        this.vipUserCategoryLevelResponse = vipUserCategoryLevelResponse;
    }

    public VipUserStudyPlanInfoResponse getVipUserStudyPlanInfoResponse() {
        return vipUserStudyPlanInfoResponse;
    }

    public void setVipUserStudyPlanInfoResponse(VipUserStudyPlanInfoResponse
                                                        vipUserStudyPlanInfoResponse) {
        this.vipUserStudyPlanInfoResponse = vipUserStudyPlanInfoResponse;
    }

    public GoodsBuyRecordResponse getGoodsBuyRecordResponse() {
        return goodsBuyRecordResponse;
    }

    public void setGoodsBuyRecordResponse(GoodsBuyRecordResponse goodsBuyRecordResponse) {
        this.goodsBuyRecordResponse = goodsBuyRecordResponse;
    }

    public String getVipDisCountDes() {
        return vipDisCountDes;
    }

    public void setVipDisCountDes(String vipDisCountDes) {
        this.vipDisCountDes = vipDisCountDes;
    }

    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    public void setPurchaseUrl(String purchaseUrl) {
        this.purchaseUrl = purchaseUrl;
    }

    public Integer getHasPurchase() {
        return hasPurchase;
    }

    public void setHasPurchase(Integer hasPurchase) {
        this.hasPurchase = hasPurchase;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

}
