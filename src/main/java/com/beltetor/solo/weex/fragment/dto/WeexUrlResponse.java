/*
 * Serializable pair holding a Weex page URL and the numeric id that goes with it, filled through
 * the constructor or the setters.
 */
package com.beltetor.solo.weex.fragment.dto;

import java.io.Serializable;

public class WeexUrlResponse implements Serializable {

    //weex链接
    String url;

    /**
     * Boxed, so it may be null when the id is absent.
     */
    Long weexId;

    public WeexUrlResponse() {
    }

    public WeexUrlResponse(String url, Long weexId) {
        this.url = url;
        this.weexId = weexId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getWeexId() {
        return weexId;
    }

    public void setWeexId(Long weexId) {
        this.weexId = weexId;
    }
}
