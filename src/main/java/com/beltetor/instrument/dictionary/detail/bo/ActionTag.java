package com.beltetor.instrument.dictionary.detail.bo;

import java.io.Serializable;

/**
 * An action tag in the series header.
 */
public class ActionTag implements Serializable {

    private String title;
    private String routeUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }
}
