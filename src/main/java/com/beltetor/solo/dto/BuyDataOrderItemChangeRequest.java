package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 订单确认页变更时的商品项（重新计算价格用）
 */
public class BuyDataOrderItemChangeRequest implements Serializable {
    private Long itemId;
    private Long itemSkuId;
    private Integer quantity;
    private Long itemPromotionId;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getItemSkuId() {
        return itemSkuId;
    }

    public void setItemSkuId(Long itemSkuId) {
        this.itemSkuId = itemSkuId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Long getItemPromotionId() {
        return itemPromotionId;
    }

    public void setItemPromotionId(Long itemPromotionId) {
        this.itemPromotionId = itemPromotionId;
    }
}
