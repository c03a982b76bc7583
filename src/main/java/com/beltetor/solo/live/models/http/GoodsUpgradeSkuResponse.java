package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import java.io.Serializable;
import java.util.List;

public class GoodsUpgradeSkuResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 不升级时的规格
     */
    private Long baseSkuId;

    /**
     * 升级后的规格
     */
    private Long upgradeSkuId;

    /**
     * 升级价格
     */
    private Money upgradeSkuPrice;

    private String name;

    private String des;

    private String cover;

    private String icon;

    private List<GoodsService> goodsServiceList;

    public Long getBaseSkuId() {
        return baseSkuId;
    }

    public void setBaseSkuId(Long baseSkuId) {
        this.baseSkuId = baseSkuId;
    }

    public Long getUpgradeSkuId() {
        return upgradeSkuId;
    }

    public void setUpgradeSkuId(Long upgradeSkuId) {
        this.upgradeSkuId = upgradeSkuId;
    }

    public Money getUpgradeSkuPrice() {
        return upgradeSkuPrice;
    }

    public void setUpgradeSkuPrice(Money upgradeSkuPrice) {
        this.upgradeSkuPrice = upgradeSkuPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<GoodsService> getGoodsServiceList() {
        return goodsServiceList;
    }

    public void setGoodsServiceList(List<GoodsService> goodsServiceList) {
        this.goodsServiceList = goodsServiceList;
    }

    /**
     * One service row of the upgraded sku: its icon and text.
     */
    public static class GoodsService implements Serializable {
        private static final long serialVersionUID = 1L;

        private String title;

        private String icon;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
