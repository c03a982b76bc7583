package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 订单日志的一条记录
 */
public class OrderLog implements Serializable {
    private String remark;
    private Date gmtCreate;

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
}
