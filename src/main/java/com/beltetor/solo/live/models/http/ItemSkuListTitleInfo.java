/*
 * Plain bean, not Serializable unlike most neighbours, holding a minimum price, an icon path and
 * two counts for a SKU list heading; values are stored and returned as given.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

public class ItemSkuListTitleInfo {

    /**
     * Money value with no default, so it stays null until setMinPrice is called.
     */
    private Money minPrice;
    private String iconPath;// 图标
    private Integer soldOutQuantity;// 售出数量
    private Integer contentCount;// 内容数量

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public Integer getContentCount() {
        return contentCount;
    }

    public void setContentCount(Integer contentCount) {
        this.contentCount = contentCount;
    }

    public Money getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Money minPrice) {
        this.minPrice = minPrice;
    }

    public Integer getSoldOutQuantity() {
        return soldOutQuantity;
    }

    public void setSoldOutQuantity(Integer soldOutQuantity) {
        this.soldOutQuantity = soldOutQuantity;
    }
}
