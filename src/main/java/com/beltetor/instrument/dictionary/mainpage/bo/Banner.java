package com.beltetor.instrument.dictionary.mainpage.bo;

import java.io.Serializable;

/**
 * A home banner: its picture and where a tap goes.
 */
public class Banner implements Serializable {

    private Long id;
    private String title;
    private String imageUrl; // 图片地址
    private String routeUrl; // 点击跳转地址

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }
}
