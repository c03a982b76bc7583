/*
 * Extends RewardOrder with the data a client needs before paying: an order code, purse and free
 * amounts, offered coupons with the selected one, string extension info, two description lists,
 * item info, and an upgrade switch with its SKU data. Every field but upgradeSkuSwitch starts
 * null; that one starts at 0. Setters keep the given lists and map as they are, so these are
 * shared with the caller.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.RewardOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 预支付订单信息
 */
public class PrePayOrder extends RewardOrder{

    private String orderCode;

    private Money purseAmount;//总钱包支付总价

    /**
     * Money value with no default, kept apart from purseAmount; nothing here relates the two
     * amounts.
     */
    private Money freeAmount;

    private ArrayList<UserCouponInfoResponse> couponInfos;//可用优惠券

    /**
     * Stored separately from couponInfos; nothing here checks that the selected ID matches one of
     * the listed coupons.
     */
    private Long selectedCouponId;

    /**
     * Keys and values are both strings; the map passed to setBizExtendInfo is kept as is, not
     * copied.
     */
    private Map<String, String> bizExtendInfo;//扩展信息

    /**
     * Same element type as orderServiceDescList, but the two lists are set and read independently.
     */
    private List<PrePayOrderDesc> orderDescList;

    private List<PrePayOrderDesc> orderServiceDescList;//订单条目

    private List<PrePayOrderItemInfo> orderItemInfoList;

    /**
     * Starting at 0 means an unset switch reads as no upgrade instead of null, though the setter
     * can still store null.
     */
    private Integer upgradeSkuSwitch = 0;//是否升级，1升级，0不升级

    /**
     * Set on its own; nothing here ties it to upgradeSkuSwitch, so it may be present while the
     * switch is 0.
     */
    private GoodsUpgradeSkuResponse goodsUpgradeSkuResponse;

    public Long getSelectedCouponId() {
        return selectedCouponId;
    }

    public void setSelectedCouponId(Long selectedCouponId) {
        this.selectedCouponId = selectedCouponId;
    }

    public GoodsUpgradeSkuResponse getGoodsUpgradeSkuResponse() {
        return goodsUpgradeSkuResponse;
    }

    public void setGoodsUpgradeSkuResponse(GoodsUpgradeSkuResponse goodsUpgradeSkuResponse) {
        this.goodsUpgradeSkuResponse = goodsUpgradeSkuResponse;
    }

    public Integer getUpgradeSkuSwitch() {
        return upgradeSkuSwitch;
    }

    public void setUpgradeSkuSwitch(Integer upgradeSkuSwitch) {
        this.upgradeSkuSwitch = upgradeSkuSwitch;
    }

    public List<PrePayOrderItemInfo> getOrderItemInfoList() {
        return orderItemInfoList;
    }

    public void setOrderItemInfoList(List<PrePayOrderItemInfo> orderItemInfoList) {
        this.orderItemInfoList = orderItemInfoList;
    }

    public List<PrePayOrderDesc> getOrderDescList() {
        return orderDescList;
    }

    public void setOrderDescList(List<PrePayOrderDesc> orderDescList) {
        this.orderDescList = orderDescList;
    }

    public Money getPurseAmount() {
        return purseAmount;
    }

    public void setPurseAmount(Money purseAmount) {
        this.purseAmount = purseAmount;
    }

    public Money getFreeAmount() {
        return freeAmount;
    }

    public void setFreeAmount(Money freeAmount) {
        this.freeAmount = freeAmount;
    }

    public ArrayList<UserCouponInfoResponse> getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(ArrayList<UserCouponInfoResponse> couponInfos) {
        this.couponInfos = couponInfos;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Map<String, String> getBizExtendInfo() {
        return bizExtendInfo;
    }

    public void setBizExtendInfo(Map<String, String> bizExtendInfo) {
        this.bizExtendInfo = bizExtendInfo;
    }

    public List<PrePayOrderDesc> getOrderServiceDescList() {
        return orderServiceDescList;
    }

    public void setOrderServiceDescList(List<PrePayOrderDesc> orderServiceDescList) {
        this.orderServiceDescList = orderServiceDescList;
    }
}
