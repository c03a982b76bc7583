package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 冻结中的零钱明细
 */
public class UserFreezePurseResponse implements Serializable {
    private String subTypeTitle;
    private String bizName;
    private Money amountModified;
    private Date gmtCreate;
    private Date planningUnfreezeTime;
    private String freezeReason;

    public String getSubTypeTitle() {
        return subTypeTitle;
    }

    public void setSubTypeTitle(String subTypeTitle) {
        this.subTypeTitle = subTypeTitle;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public Money getAmountModified() {
        return amountModified;
    }

    public void setAmountModified(Money amountModified) {
        this.amountModified = amountModified;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getPlanningUnfreezeTime() {
        return planningUnfreezeTime;
    }

    public void setPlanningUnfreezeTime(Date planningUnfreezeTime) {
        this.planningUnfreezeTime = planningUnfreezeTime;
    }

    public String getFreezeReason() {
        return freezeReason;
    }

    public void setFreezeReason(String freezeReason) {
        this.freezeReason = freezeReason;
    }
}
