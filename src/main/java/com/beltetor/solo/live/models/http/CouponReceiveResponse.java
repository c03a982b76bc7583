/*
 * Reports the result of claiming a coupon: the coupon id plus the overall and per-user remaining
 * counts, matching the same-named fields in CouponInfoResponse without the rest of its data.
 */
package com.beltetor.solo.live.models.http;

public class CouponReceiveResponse {

    private Long couponId;
    private Integer leftCount;//剩余数量

    /**
     * Set on its own, so nothing here keeps it consistent with leftCount.
     */
    private Integer personalLeftGetCount;//用户剩余领取数量

    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public Integer getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(Integer leftCount) {
        this.leftCount = leftCount;
    }

    public Integer getPersonalLeftGetCount() {
        return personalLeftGetCount;
    }

    public void setPersonalLeftGetCount(Integer personalLeftGetCount) {
        this.personalLeftGetCount = personalLeftGetCount;
    }
}
