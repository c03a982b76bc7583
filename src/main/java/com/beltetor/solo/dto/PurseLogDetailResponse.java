package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 零钱明细详情
 */
public class PurseLogDetailResponse implements Serializable {
    private String bizName;
    private String unifiedTypeTitle;
    private Money amountModified;
    private Money amountAfter;
    private Date gmtCreate;
    private String tradeChannelDesc;
    private String outerOrderId;
    private String extendDesc;
    private ArrayList<OrderLog> orderLogs;

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getUnifiedTypeTitle() {
        return unifiedTypeTitle;
    }

    public void setUnifiedTypeTitle(String unifiedTypeTitle) {
        this.unifiedTypeTitle = unifiedTypeTitle;
    }

    public Money getAmountModified() {
        return amountModified;
    }

    public void setAmountModified(Money amountModified) {
        this.amountModified = amountModified;
    }

    public Money getAmountAfter() {
        return amountAfter;
    }

    public void setAmountAfter(Money amountAfter) {
        this.amountAfter = amountAfter;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getTradeChannelDesc() {
        return tradeChannelDesc;
    }

    public void setTradeChannelDesc(String tradeChannelDesc) {
        this.tradeChannelDesc = tradeChannelDesc;
    }

    public String getOuterOrderId() {
        return outerOrderId;
    }

    public void setOuterOrderId(String outerOrderId) {
        this.outerOrderId = outerOrderId;
    }

    public String getExtendDesc() {
        return extendDesc;
    }

    public void setExtendDesc(String extendDesc) {
        this.extendDesc = extendDesc;
    }

    public ArrayList<OrderLog> getOrderLogs() {
        return orderLogs;
    }

    public void setOrderLogs(ArrayList<OrderLog> orderLogs) {
        this.orderLogs = orderLogs;
    }
}
