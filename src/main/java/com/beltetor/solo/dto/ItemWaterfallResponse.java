package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemWaterfallResponse extends WaterfallBaseResp implements Serializable {

    private ItemInfo itemInfo;
    private ArrayList<ItemPromotionResponse> promotionInfos;
    private ArrayList<ItemInfo> recommendItems;
    private boolean favorite;

    public ItemInfo getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
    }

    public ArrayList<ItemPromotionResponse> getPromotionInfos() {
        return promotionInfos;
    }

    public void setPromotionInfos(ArrayList<ItemPromotionResponse> promotionInfos) {
        this.promotionInfos = promotionInfos;
    }

    public ArrayList<ItemInfo> getRecommendItems() {
        return recommendItems;
    }

    public void setRecommendItems(ArrayList<ItemInfo> recommendItems) {
        this.recommendItems = recommendItems;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
