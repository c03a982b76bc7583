package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;

public class PayOrderLogResponse implements Serializable {

    private Long id;
    private String remark;
    private Date gmtCreate;
    private Integer payOrderStatus;
    private Money amountModified;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Integer getPayOrderStatus() {
        return payOrderStatus;
    }

    public void setPayOrderStatus(Integer payOrderStatus) {
        this.payOrderStatus = payOrderStatus;
    }

    public Money getAmountModified() {
        return amountModified;
    }

    public void setAmountModified(Money amountModified) {
        this.amountModified = amountModified;
    }
}
