package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TradeOrderDetailResponse implements Serializable {

    private String orderCode;
    private Integer status;
    private String orderStatusDes;
    private Integer bizType;
    private Long categoryId;
    private Date buyTime;
    private Date payTime;
    private Date consignTime;
    private Date confirmTime;
    private Money amount;
    private Money orderItemsAmount;
    private Money orderItemsActAmount;
    private Money orderItemsPromotionTotalAmount;
    private Money orderPromotionTotalAmount;
    private Money pointsDeductionAmount;
    private Money refundAmount;
    private Boolean hasRefundInfo;
    private Integer leftEvaluateCount;
    private Map<String, String> extendInfo;
    private UserOutlineResponse sellerInfo;
    private UserShippingAddressInfoResponse userShippingAddressInfoResponse;
    private List<LogisticsOrderResponse> logisticsOrderResponseList;
    private List<TradeOrderItemResponse> tradeOrderItemResponseList;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getOrderStatusDes() {
        return orderStatusDes;
    }

    public void setOrderStatusDes(String orderStatusDes) {
        this.orderStatusDes = orderStatusDes;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Date getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(Date buyTime) {
        this.buyTime = buyTime;
    }

    public Date getPayTime() {
        return payTime;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public Date getConsignTime() {
        return consignTime;
    }

    public void setConsignTime(Date consignTime) {
        this.consignTime = consignTime;
    }

    public Date getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(Date confirmTime) {
        this.confirmTime = confirmTime;
    }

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

    public Money getOrderItemsActAmount() {
        return orderItemsActAmount;
    }

    public void setOrderItemsActAmount(Money orderItemsActAmount) {
        this.orderItemsActAmount = orderItemsActAmount;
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

    public Money getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Money refundAmount) {
        this.refundAmount = refundAmount;
    }

    public Boolean getHasRefundInfo() {
        return hasRefundInfo;
    }

    public void setHasRefundInfo(Boolean hasRefundInfo) {
        this.hasRefundInfo = hasRefundInfo;
    }

    public Integer getLeftEvaluateCount() {
        return leftEvaluateCount;
    }

    public void setLeftEvaluateCount(Integer leftEvaluateCount) {
        this.leftEvaluateCount = leftEvaluateCount;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public UserOutlineResponse getSellerInfo() {
        return sellerInfo;
    }

    public void setSellerInfo(UserOutlineResponse sellerInfo) {
        this.sellerInfo = sellerInfo;
    }

    public UserShippingAddressInfoResponse getUserShippingAddressInfoResponse() {
        return userShippingAddressInfoResponse;
    }

    public void setUserShippingAddressInfoResponse(UserShippingAddressInfoResponse userShippingAddressInfoResponse) {
        this.userShippingAddressInfoResponse = userShippingAddressInfoResponse;
    }

    public List<LogisticsOrderResponse> getLogisticsOrderResponseList() {
        return logisticsOrderResponseList;
    }

    public void setLogisticsOrderResponseList(List<LogisticsOrderResponse> logisticsOrderResponseList) {
        this.logisticsOrderResponseList = logisticsOrderResponseList;
    }

    public List<TradeOrderItemResponse> getTradeOrderItemResponseList() {
        return tradeOrderItemResponseList;
    }

    public void setTradeOrderItemResponseList(List<TradeOrderItemResponse> tradeOrderItemResponseList) {
        this.tradeOrderItemResponseList = tradeOrderItemResponseList;
    }
}
