/*
 * Serializable data holder for a coupon promotion's fields, with one plain getter and setter per
 * field and no validation, defaults or derived values. Being Serializable, it can be put into a
 * Bundle or Intent as an extra.
 */
package com.beltetor.solo.index.index.data.dto;

import com.beltetor.solo.dto.Money;

import java.io.Serializable;
import java.util.Date;

public class CouponPromotionResponse implements Serializable {

    private String description;
    /**
     * Boxed Long, so an unset id stays null rather than defaulting to 0.
     */
    private Long id;
    private String name;
    private String picUrl;
    /**
     * Kept as java.util.Date, so whatever fills this object must turn the wire value into a Date.
     */
    private Date recentExpireDate;
    private String router;
    private String tips;
    private Money totalAmount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Date getRecentExpireDate() {
        return recentExpireDate;
    }

    public void setRecentExpireDate(Date recentExpireDate) {
        this.recentExpireDate = recentExpireDate;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Money getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Money totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
