package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 一种乐器偏好(用户标签)：id、名称、所属类目与是否开通会员。
 */
public class MusicalPreferencesBaseResponse extends IdNamePair implements Serializable {

    private Long categoryId;
    private boolean vip;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public boolean getVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
