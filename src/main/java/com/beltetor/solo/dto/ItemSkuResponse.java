package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemSkuResponse implements Serializable {

    private Long id;
    private Long itemId;
    private String itemName;
    private List<String> pics;
    private Money price;
    private Money umpPrice;
    private boolean umpShown;
    private int inventory;
    private int quantity;
    private Integer maxNum;
    private ArrayList<ItemSkuSpecsDesc> itemSkuSpecsDescs;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public Money getUmpPrice() {
        return umpPrice;
    }

    public void setUmpPrice(Money umpPrice) {
        this.umpPrice = umpPrice;
    }

    public boolean isUmpShown() {
        return umpShown;
    }

    public void setUmpShown(boolean umpShown) {
        this.umpShown = umpShown;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Integer getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(Integer maxNum) {
        this.maxNum = maxNum;
    }

    public ArrayList<ItemSkuSpecsDesc> getItemSkuSpecsDescs() {
        return itemSkuSpecsDescs;
    }

    public void setItemSkuSpecsDescs(ArrayList<ItemSkuSpecsDesc> itemSkuSpecsDescs) {
        this.itemSkuSpecsDescs = itemSkuSpecsDescs;
    }
}
