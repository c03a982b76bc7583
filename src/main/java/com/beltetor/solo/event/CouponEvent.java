/*
 * Wraps a single user coupon response object, stored as given at construction and replaceable
 * through the setter.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.live.models.http.UserCouponInfoResponse;

public class CouponEvent {
	private UserCouponInfoResponse coupon;

	public CouponEvent(UserCouponInfoResponse coupon) {
		this.coupon = coupon;
	}

	public UserCouponInfoResponse getCoupon() {
		return coupon;
	}

	public void setCoupon(UserCouponInfoResponse coupon) {
		this.coupon = coupon;
	}
}
