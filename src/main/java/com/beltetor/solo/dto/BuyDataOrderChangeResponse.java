package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单确认页重新计算的价格明细
 */
public class BuyDataOrderChangeResponse implements Serializable {
    private Money amount;
    private Money orderItemsAmount;
    private Money orderItemsPromotionTotalAmount;
    private Money orderPromotionTotalAmount;
    private Money pointsDeductionAmount;
    private Money logisticsFee;
    private Long deductionPoints;
    private UserShippingAddressInfoResponse userShippingAddressInfoResponse;
    private ArrayList<BuyDataOrderItemChangeResponse> buyDataOrderItemChangeResponseList;
    private ArrayList<BuyDataOrderPromotionResponse> buyDataOrderPromotionResponseList;

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public Money getOrderItemsAmount() {
        return orderItemsAmount;
    }

    public void setOrderItemsAmount(Money orderItemsAmount) {
        this.orderItemsAmount = orderItemsAmount;
    }

    public Money getOrderItemsPromotionTotalAmount() {
        return orderItemsPromotionTotalAmount;
    }

    public void setOrderItemsPromotionTotalAmount(Money orderItemsPromotionTotalAmount) {
        this.orderItemsPromotionTotalAmount = orderItemsPromotionTotalAmount;
    }

    public Money getOrderPromotionTotalAmount() {
        return orderPromotionTotalAmount;
    }

    public void setOrderPromotionTotalAmount(Money orderPromotionTotalAmount) {
        this.orderPromotionTotalAmount = orderPromotionTotalAmount;
    }

    public Money getPointsDeductionAmount() {
        return pointsDeductionAmount;
    }

    public void setPointsDeductionAmount(Money pointsDeductionAmount) {
        this.pointsDeductionAmount = pointsDeductionAmount;
    }

    public Money getLogisticsFee() {
        return logisticsFee;
    }

    public void setLogisticsFee(Money logisticsFee) {
        this.logisticsFee = logisticsFee;
    }

    public Long getDeductionPoints() {
        return deductionPoints;
    }

    public void setDeductionPoints(Long deductionPoints) {
        this.deductionPoints = deductionPoints;
    }

    public UserShippingAddressInfoResponse getUserShippingAddressInfoResponse() {
        return userShippingAddressInfoResponse;
    }

    public void setUserShippingAddressInfoResponse(UserShippingAddressInfoResponse userShippingAddressInfoResponse) {
        this.userShippingAddressInfoResponse = userShippingAddressInfoResponse;
    }

    public ArrayList<BuyDataOrderItemChangeResponse> getBuyDataOrderItemChangeResponseList() {
        return buyDataOrderItemChangeResponseList;
    }

    public void setBuyDataOrderItemChangeResponseList(ArrayList<BuyDataOrderItemChangeResponse> buyDataOrderItemChangeResponseList) {
        this.buyDataOrderItemChangeResponseList = buyDataOrderItemChangeResponseList;
    }

    public ArrayList<BuyDataOrderPromotionResponse> getBuyDataOrderPromotionResponseList() {
        return buyDataOrderPromotionResponseList;
    }

    public void setBuyDataOrderPromotionResponseList(ArrayList<BuyDataOrderPromotionResponse> buyDataOrderPromotionResponseList) {
        this.buyDataOrderPromotionResponseList = buyDataOrderPromotionResponseList;
    }
}
