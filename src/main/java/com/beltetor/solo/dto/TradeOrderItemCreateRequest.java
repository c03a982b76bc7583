package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建商品订单时的一个商品项
 */
public class TradeOrderItemCreateRequest implements Serializable {
    private Long userId;
    private Long itemId;
    private Long itemSkuId;
    private String itemName;
    private String itemPic;
    private ArrayList<ItemSkuSpecsDesc> itemSpecs;
    private Integer quantity;
    private Long itemPromotionId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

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

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPic() {
        return itemPic;
    }

    public void setItemPic(String itemPic) {
        this.itemPic = itemPic;
    }

    public ArrayList<ItemSkuSpecsDesc> getItemSpecs() {
        return itemSpecs;
    }

    public void setItemSpecs(ArrayList<ItemSkuSpecsDesc> itemSpecs) {
        this.itemSpecs = itemSpecs;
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
