package com.beltetor.solo.vip.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * A VIP goods purchase of the user: what was bought, its state and how long it stays valid.
 */
public class GoodsBuyRecordResponse implements Serializable {

    private Long categoryId;
    private String title;
    private String specName;
    /**
     * 1 is active.
     */
    private Integer status;
    private String goodsTypeIcon;
    /**
     * Days left; -1 means unlimited.
     */
    private Integer remainingValidDay;
    private Date authorityInvalidTime;
    private Map<String, String> extendInfo;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getGoodsTypeIcon() {
        return goodsTypeIcon;
    }

    public void setGoodsTypeIcon(String goodsTypeIcon) {
        this.goodsTypeIcon = goodsTypeIcon;
    }

    public Integer getRemainingValidDay() {
        return remainingValidDay;
    }

    public void setRemainingValidDay(Integer remainingValidDay) {
        this.remainingValidDay = remainingValidDay;
    }

    /**
     * Hundreds digit of the remaining days, e.g. "1" for 123.
     */
    @JSONField(serialize = false)
    public String getRemainingValidDayH() {
        return remainingDigit(100);
    }

    /**
     * Tens digit of the remaining days, e.g. "2" for 123.
     */
    @JSONField(serialize = false)
    public String getRemainingValidDayT() {
        return remainingDigit(10);
    }

    /**
     * Units digit of the remaining days, e.g. "3" for 123.
     */
    @JSONField(serialize = false)
    public String getRemainingValidDayB() {
        return remainingDigit(1);
    }

    private String remainingDigit(int unit) {
        int days = remainingValidDay == null || remainingValidDay < 0 ? 0 : remainingValidDay;
        return String.valueOf((days / unit) % 10);
    }

    public Date getAuthorityInvalidTime() {
        return authorityInvalidTime;
    }

    public void setAuthorityInvalidTime(Date authorityInvalidTime) {
        this.authorityInvalidTime = authorityInvalidTime;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }
}
