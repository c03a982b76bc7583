/*
 * Adapts a non-null UserCouponInfoResponse to the CouponDisplay interface that VipCouponVH binds,
 * turning the nested coupon info into strings and values for display. Text getters return an empty
 * string when their source is missing. Color, category and icon return null when there is no
 * coupon info. Status and response are passed straight through.
 */
package com.beltetor.solo.plugin.pro.coupon;

import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

public class CouponInfoWrapper implements VipCouponVH.CouponDisplay {

    private UserCouponInfoResponse response;

    /**
     * A null response is rejected here, so no getter has to null-check the response itself.
     */
    public CouponInfoWrapper(UserCouponInfoResponse response) {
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
        // Empty when either the coupon info or its description is missing, so the card never gets
        // null text.
        return response.getCouponInfo() != null && response.getCouponInfo().getDescription() != null ? response.getCouponInfo().getDescription() : "";
    }

    @Override
    public String getExpireText() {
        return response.getExpireDate() != null ? DateUtils.formatDate(response.getExpireDate()) : "";
    }

    @Override
    public String getAmountText() {
        // The pattern ###0.## gives at most two decimal places and no grouping separator. The ¥
        // sign comes first because the card enlarges only the first character.
        return response.getCouponInfo() != null ? "¥" + NumberFormatter.formatDouble(response.getCouponInfo().getAmount(), "###0.##")
            : "";
    }

    @Override
    public String getColor() {
        return response.getCouponInfo() == null ? null : response.getCouponInfo().getColor();
    }

    @Override
    public Long getCategoryId() {
        // Only the first category id is exposed. The result is null when there is no coupon info
        // or ListUtils reports the id list as empty.
        if (response.getCouponInfo() != null && ListUtils.isNotEmpty(response.getCouponInfo().getCategoryIds())) {
            return response.getCouponInfo().getCategoryIds().get(0);
        }
        return null;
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
        return response.getStatus();
    }

}
