package com.beltetor.solo.js_bridge.dto;

import java.io.Serializable;

/**
 * A file a page asks the app to download and keep: the page's key for it and its url.
 */
public class H5Resource implements Serializable {

    private String key;
    private String url;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
