package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 重新计算后的商品项：可购数量与参加的促销
 */
public class BuyDataOrderItemChangeResponse implements Serializable {
    private Long itemSkuId;
    private Integer availableQuantity;
    private BuyDataOrderItemPromotionResponse buyDataOrderItemPromotionResponse;

    public Long getItemSkuId() {
        return itemSkuId;
    }

    public void setItemSkuId(Long itemSkuId) {
        this.itemSkuId = itemSkuId;
    }

    public Integer getAvailableQuantity() {
        return availableQuantity;
    }

    public void setAvailableQuantity(Integer availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public BuyDataOrderItemPromotionResponse getBuyDataOrderItemPromotionResponse() {
        return buyDataOrderItemPromotionResponse;
    }

    public void setBuyDataOrderItemPromotionResponse(BuyDataOrderItemPromotionResponse buyDataOrderItemPromotionResponse) {
        this.buyDataOrderItemPromotionResponse = buyDataOrderItemPromotionResponse;
    }
}
