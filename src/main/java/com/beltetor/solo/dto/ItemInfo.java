package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 商品信息；itemType 0 普通商品，1 淘客商品(openiid)。
 */
public class ItemInfo implements Serializable {

    private Long itemId;
    private Long openId;
    private String openiid;
    private String itemTitle;
    private String itemDesc;
    private Integer itemType;
    private List<String> pics;
    private Money price;
    private Money umpPrice;
    private boolean umpShown;
    private boolean tk;
    private Integer quantity;
    private Long salesVolume;
    private ItemCounter itemCounter;
    private Date gmtCreate;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getOpenId() {
        return openId;
    }

    public void setOpenId(Long openId) {
        this.openId = openId;
    }

    public String getOpeniid() {
        return openiid;
    }

    public void setOpeniid(String openiid) {
        this.openiid = openiid;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public Integer getItemType() {
        return itemType;
    }

    public void setItemType(Integer itemType) {
        this.itemType = itemType;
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

    public boolean isTk() {
        return tk;
    }

    public void setTk(boolean tk) {
        this.tk = tk;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Long getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(Long salesVolume) {
        this.salesVolume = salesVolume;
    }

    public ItemCounter getItemCounter() {
        return itemCounter;
    }

    public void setItemCounter(ItemCounter itemCounter) {
        this.itemCounter = itemCounter;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }


    /** Same item when id, title and prices match, so a refreshed list can keep unchanged rows. */
    public boolean compare(ItemInfo other) {
        if (other == null) {
            return false;
        }
        return same(itemId, other.itemId) && same(itemTitle, other.itemTitle)
                && same(price == null ? null : price.getValue(), other.price == null ? null : other.price.getValue())
                && same(umpPrice == null ? null : umpPrice.getValue(), other.umpPrice == null ? null : other.umpPrice.getValue());
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
