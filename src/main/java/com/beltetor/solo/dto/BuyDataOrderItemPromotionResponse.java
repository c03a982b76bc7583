package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 商品项参加的促销：限购数 maxNum 与促销剩余数量 quantity
 */
public class BuyDataOrderItemPromotionResponse implements Serializable {
    private Long id;
    private Integer maxNum;
    private Integer quantity;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(Integer maxNum) {
        this.maxNum = maxNum;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
