package com.beltetor.solo.dto;

import java.io.Serializable;

public class LogisticsOrderResponse implements Serializable {

    private String logisticsCompanyName;
    private String logisticsNo;
    private Money logisticsFee;

    public String getLogisticsCompanyName() {
        return logisticsCompanyName;
    }

    public void setLogisticsCompanyName(String logisticsCompanyName) {
        this.logisticsCompanyName = logisticsCompanyName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public Money getLogisticsFee() {
        return logisticsFee;
    }

    public void setLogisticsFee(Money logisticsFee) {
        this.logisticsFee = logisticsFee;
    }
}
