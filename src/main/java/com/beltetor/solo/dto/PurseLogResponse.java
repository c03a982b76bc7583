package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;

public class PurseLogResponse implements Serializable {

    private Long id;
    private String unifiedTypeTitle;
    private Date gmtCreate;
    private Money amountModified;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUnifiedTypeTitle() {
        return unifiedTypeTitle;
    }

    public void setUnifiedTypeTitle(String unifiedTypeTitle) {
        this.unifiedTypeTitle = unifiedTypeTitle;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Money getAmountModified() {
        return amountModified;
    }

    public void setAmountModified(Money amountModified) {
        this.amountModified = amountModified;
    }
}
