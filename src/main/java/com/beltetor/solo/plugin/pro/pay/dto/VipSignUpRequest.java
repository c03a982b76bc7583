package com.beltetor.solo.plugin.pro.pay.dto;

import java.io.Serializable;

/**
 * Pre-pay request for a VIP item.
 */
public class VipSignUpRequest implements Serializable {

    private Long goodsId;
    private Long skuId;

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }
}
