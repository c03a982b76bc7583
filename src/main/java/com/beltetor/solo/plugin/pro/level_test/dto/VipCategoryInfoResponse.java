package com.beltetor.solo.plugin.pro.level_test.dto;

import java.io.Serializable;

/**
 * A category (instrument) that can be chosen for the level test or a VIP plan.
 */
public class VipCategoryInfoResponse implements Serializable {

    private Long categoryId;
    private String categoryName;
    private String categoryDes;
    private String cover;
    private String video;
    private VipUserSelectCategoryTipsResponse vipUserSelectCategoryTipsResponse;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryDes() {
        return categoryDes;
    }

    public void setCategoryDes(String categoryDes) {
        this.categoryDes = categoryDes;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public VipUserSelectCategoryTipsResponse getVipUserSelectCategoryTipsResponse() {
        return vipUserSelectCategoryTipsResponse;
    }

    public void setVipUserSelectCategoryTipsResponse(VipUserSelectCategoryTipsResponse vipUserSelectCategoryTipsResponse) {
        this.vipUserSelectCategoryTipsResponse = vipUserSelectCategoryTipsResponse;
    }
}
