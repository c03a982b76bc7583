package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建商品订单请求
 */
public class TradeOrderCreateRequest implements Serializable {
    private Long userId;
    private String userNick;
    private Integer payWay;
    private Long userShippingAddressId;
    private Boolean isUsePointDeduction;
    private Long payDeductionPoints;
    private Money amount;
    private ArrayList<Long> orderPromotionIds;
    private String buyerRemarks;
    private ArrayList<TradeOrderItemCreateRequest> tradeOrderItemCreateRequestList;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    public Long getUserShippingAddressId() {
        return userShippingAddressId;
    }

    public void setUserShippingAddressId(Long userShippingAddressId) {
        this.userShippingAddressId = userShippingAddressId;
    }

    public Boolean getIsUsePointDeduction() {
        return isUsePointDeduction;
    }

    public void setIsUsePointDeduction(Boolean isUsePointDeduction) {
        this.isUsePointDeduction = isUsePointDeduction;
    }

    public Long getPayDeductionPoints() {
        return payDeductionPoints;
    }

    public void setPayDeductionPoints(Long payDeductionPoints) {
        this.payDeductionPoints = payDeductionPoints;
    }

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public ArrayList<Long> getOrderPromotionIds() {
        return orderPromotionIds;
    }

    public void setOrderPromotionIds(ArrayList<Long> orderPromotionIds) {
        this.orderPromotionIds = orderPromotionIds;
    }

    public String getBuyerRemarks() {
        return buyerRemarks;
    }

    public void setBuyerRemarks(String buyerRemarks) {
        this.buyerRemarks = buyerRemarks;
    }

    public ArrayList<TradeOrderItemCreateRequest> getTradeOrderItemCreateRequestList() {
        return tradeOrderItemCreateRequestList;
    }

    public void setTradeOrderItemCreateRequestList(ArrayList<TradeOrderItemCreateRequest> tradeOrderItemCreateRequestList) {
        this.tradeOrderItemCreateRequestList = tradeOrderItemCreateRequestList;
    }
}
