/*
 * Adapts one UserCouponInfoResponse to the VipCouponItem that VipCouponVH binds, turning its
 * coupon info into display values. A null response is rejected at construction. Each getter
 * therefore guards only the nested coupon info, returning "" for text or null for the other values
 * when that info is missing.
 */
package com.beltetor.solo.plugin.live.coupon.viewholder.vip;

import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

public class UserCouponItem implements VipCouponVH.VipCouponItem {

    private UserCouponInfoResponse response;

    public UserCouponItem(UserCouponInfoResponse response) {
        // Failing here lets every getter dereference response without a check.
        if (response == null) {
            throw new RuntimeException("UserCouponInfoResponse can not be null !");
        }
        this.response = response;
    }

    @Override
    public UserCouponInfoResponse getResponse() {
        return response;
    }

    @Override
    public String getDescription() {
        return response.getCouponInfo() != null && response.getCouponInfo().getDescription() != null ? response.getCouponInfo().getDescription() : "";
    }

    @Override
    public String getExpireText() {
        return response.getExpireDate() != null ? DateUtils.formatDate(response.getExpireDate()) : "";
    }

    @Override
    public String getAmountText() {
        // The "¥" prefix becomes the first character, which VipCouponVH draws larger.
        return response.getCouponInfo() != null ? "¥" + NumberFormatter.formatDouble(response.getCouponInfo().getAmount(), "###0.##") : "";
    }

    @Override
    public String getColor() {
        if (response.getCouponInfo() == null) {
            return null;
        }
        return response.getCouponInfo().getColor();
    }

    @Override
    public Long getCategoryId() {
        // Only the first category id is returned; a null or empty list gives null.
        if (response.getCouponInfo() == null || !ListUtils.isNotEmpty(response.getCouponInfo().getCategoryIds())) {
            return null;
        }
        return response.getCouponInfo().getCategoryIds().get(0);
    }

    @Override
    public String getBizIcon() {
        if (response.getCouponInfo() != null) {
            return response.getCouponInfo().getBizTypeIcon();
        }
        return null;
    }

    @Override
    public Integer getStatus() {
        // Passed through unchanged, so it may be null.
        return response.getStatus();
    }
}
