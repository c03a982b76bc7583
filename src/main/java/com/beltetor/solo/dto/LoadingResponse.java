package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 启动页广告：图片和点击后的跳转（类型 + JSON 参数）
 */
public class LoadingResponse implements Serializable {

    private String imageUrl;

    private int type;

    private String bizValues;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBizValues() {
        return bizValues;
    }

    public void setBizValues(String bizValues) {
        this.bizValues = bizValues;
    }
}
