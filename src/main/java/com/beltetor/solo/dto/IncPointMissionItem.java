package com.beltetor.solo.dto;

import java.io.Serializable;

public class IncPointMissionItem implements Serializable {

    private String logDesc;
    private String gmtCreateStr;
    private Integer amountModified;
    private String amountModifiedStr;

    public String getLogDesc() {
        return logDesc;
    }

    public void setLogDesc(String logDesc) {
        this.logDesc = logDesc;
    }

    public String getGmtCreateStr() {
        return gmtCreateStr;
    }

    public void setGmtCreateStr(String gmtCreateStr) {
        this.gmtCreateStr = gmtCreateStr;
    }

    public Integer getAmountModified() {
        return amountModified;
    }

    public void setAmountModified(Integer amountModified) {
        this.amountModified = amountModified;
    }

    public String getAmountModifiedStr() {
        return amountModifiedStr;
    }

    public void setAmountModifiedStr(String amountModifiedStr) {
        this.amountModifiedStr = amountModifiedStr;
    }
}
