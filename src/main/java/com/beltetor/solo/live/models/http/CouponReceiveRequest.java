package com.beltetor.solo.live.models.http;

public class CouponReceiveRequest {
    private Long couponId;

    private Long bizSubjectId;

    private long userId;

    /**
     * 领取页面，用于统计
     */
    private String pageName;

    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public Long getBizSubjectId() {
        return bizSubjectId;
    }

    public void setBizSubjectId(Long bizSubjectId) {
        this.bizSubjectId = bizSubjectId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
