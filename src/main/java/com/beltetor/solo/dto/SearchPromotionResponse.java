package com.beltetor.solo.dto;

import java.io.Serializable;

public class SearchPromotionResponse implements Serializable {

    private String title;
    private String bannerImageUrl;
    private String bannerBizNo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getBannerBizNo() {
        return bannerBizNo;
    }

    public void setBannerBizNo(String bannerBizNo) {
        this.bannerBizNo = bannerBizNo;
    }
}
