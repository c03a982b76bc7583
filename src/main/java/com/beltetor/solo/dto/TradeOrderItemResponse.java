package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class TradeOrderItemResponse implements Serializable {

    private Long itemId;
    private Long itemSkuId;
    private String itemName;
    private String itemDesc;
    private String itemPic;
    private Integer itemType;
    private int quantity;
    private Money price;
    private Money afterPromotionPrice;
    private ArrayList<ItemSkuSpecsDesc> itemSpecs;
    private ItemSkuResponse itemSkuResponse;
    private Map<String, String> extendInfo;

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

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getItemPic() {
        return itemPic;
    }

    public void setItemPic(String itemPic) {
        this.itemPic = itemPic;
    }

    public Integer getItemType() {
        return itemType;
    }

    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public Money getAfterPromotionPrice() {
        return afterPromotionPrice;
    }

    public void setAfterPromotionPrice(Money afterPromotionPrice) {
        this.afterPromotionPrice = afterPromotionPrice;
    }

    public ArrayList<ItemSkuSpecsDesc> getItemSpecs() {
        return itemSpecs;
    }

    public void setItemSpecs(ArrayList<ItemSkuSpecsDesc> itemSpecs) {
        this.itemSpecs = itemSpecs;
    }

    public ItemSkuResponse getItemSkuResponse() {
        return itemSkuResponse;
    }

    public void setItemSkuResponse(ItemSkuResponse itemSkuResponse) {
        this.itemSkuResponse = itemSkuResponse;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }
}
