package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class UserCouponInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 用户优惠券id
     */
    private Long id;

    private CouponInfoResponse couponInfo;

    /**
     * 抵扣金额
     */
    private Money amount;

    /**
     * 1:生效 -1:过期
     */
    private Integer status;

    private Date expireDate;

    private String router;

    private Map<String, Object> extendInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public CouponInfoResponse getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfoResponse couponInfo) {
        this.couponInfo = couponInfo;
    }

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public Map<String, Object> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, Object> extendInfo) {
        this.extendInfo = extendInfo;
    }
}
