package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单确认页变更请求：地址、积分抵扣、优惠变化后重新计算价格
 */
public class BuyDataOrderChangeRequest implements Serializable {
    private Long userId;
    private Long userShippingAddressId;
    private Boolean isUsePointDeduction;
    private ArrayList<Long> orderPromotionIds;
    private ArrayList<BuyDataOrderItemChangeRequest> buyDataOrderItemChangeRequestList;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserShippingAddressId() {
        return userShippingAddressId;
    }

    public void setUserShippingAddressId(Long userShippingAddressId) {
        this.userShippingAddressId = userShippingAddressId;
    }

    public Boolean getIsUsePointDeduction() {
        return isUsePointDeduction;
    }

    public void setIsUsePointDeduction(Boolean isUsePointDeduction) {
        this.isUsePointDeduction = isUsePointDeduction;
    }

    public ArrayList<Long> getOrderPromotionIds() {
        return orderPromotionIds;
    }

    public void setOrderPromotionIds(ArrayList<Long> orderPromotionIds) {
        this.orderPromotionIds = orderPromotionIds;
    }

    public ArrayList<BuyDataOrderItemChangeRequest> getBuyDataOrderItemChangeRequestList() {
        return buyDataOrderItemChangeRequestList;
    }

    public void setBuyDataOrderItemChangeRequestList(ArrayList<BuyDataOrderItemChangeRequest> buyDataOrderItemChangeRequestList) {
        this.buyDataOrderItemChangeRequestList = buyDataOrderItemChangeRequestList;
    }
}
