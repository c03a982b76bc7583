package com.beltetor.solo.plugin.pro.pay.dto;

import java.io.Serializable;

/**
 * What the server reports after a VIP item was bought.
 */
public class VipItemPurchaseSuccessResponse implements Serializable {

    private Long userId;
    private Long goodsId;
    private Long skuId;
    private Integer goodsType;
    private Long categoryId;
    private String categoryName;
    private Long planId;
    private Integer hasGrading;
    private Integer hasStudyPlanModel;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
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

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Integer getHasGrading() {
        return hasGrading;
    }

    public void setHasGrading(Integer hasGrading) {
        this.hasGrading = hasGrading;
    }

    public Integer getHasStudyPlanModel() {
        return hasStudyPlanModel;
    }

    public void setHasStudyPlanModel(Integer hasStudyPlanModel) {
        this.hasStudyPlanModel = hasStudyPlanModel;
    }
}
