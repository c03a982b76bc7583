package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PayOrderDetailResponse implements Serializable {

    private String tradeOrderCode;
    private Long bizId;
    private Integer bizType;
    private String bizName;
    private Integer status;
    private String statusStr;
    private String remark;
    private Date payTime;
    private Money amount;
    private Money actualPay;
    private Money couponPay;
    private Map<String, String> extendInfo;
    private List<PayOrderFullDetailResponse> payOrderDetailList;

    public String getTradeOrderCode() {
        return tradeOrderCode;
    }

    public void setTradeOrderCode(String tradeOrderCode) {
        this.tradeOrderCode = tradeOrderCode;
    }

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getPayTime() {
        return payTime;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public Money getActualPay() {
        return actualPay;
    }

    public void setActualPay(Money actualPay) {
        this.actualPay = actualPay;
    }

    public Money getCouponPay() {
        return couponPay;
    }

    public void setCouponPay(Money couponPay) {
        this.couponPay = couponPay;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public List<PayOrderFullDetailResponse> getPayOrderDetailList() {
        return payOrderDetailList;
    }

    public void setPayOrderDetailList(List<PayOrderFullDetailResponse> payOrderDetailList) {
        this.payOrderDetailList = payOrderDetailList;
    }
}
