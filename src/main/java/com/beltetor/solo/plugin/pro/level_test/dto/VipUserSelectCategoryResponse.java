package com.beltetor.solo.plugin.pro.level_test.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Header text and the categories the user can choose from.
 */
public class VipUserSelectCategoryResponse implements Serializable {

    private String title;
    private String description;
    private List<VipCategoryInfoResponse> vipCategoryInfoResponseList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<VipCategoryInfoResponse> getVipCategoryInfoResponseList() {
        return vipCategoryInfoResponseList;
    }

    public void setVipCategoryInfoResponseList(List<VipCategoryInfoResponse> vipCategoryInfoResponseList) {
        this.vipCategoryInfoResponseList = vipCategoryInfoResponseList;
    }
}
