package com.beltetor.instrument.dictionary.demo.bo;

import java.io.Serializable;

/**
 * A banner of the demo hot page.
 */
public class BannerResponse implements Serializable {

    private Long id;
    private String imageUrl;
    private String routeUrl;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
