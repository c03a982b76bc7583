/*
 * Holds the two lists a hot page response carries, layout entries and top banners, each set and
 * read through plain accessors.
 */
package com.beltetor.instrument.dictionary.demo.bo;

import java.util.List;

public class HotPageResponse {

    /**
     * Both lists stay null until their setters are called, and the getters return the stored
     * reference.
     */
    private List<BaseLayoutResponse> baseLayoutResponses;
    private List<BannerResponse> topBanners;

    public List<BannerResponse> getTopBanners() {
        return topBanners;
    }

    public void setTopBanners(List<BannerResponse> topBanners) {
        this.topBanners = topBanners;
    }

    public List<BaseLayoutResponse> getBaseLayoutResponses() {
        return baseLayoutResponses;
    }

    public void setBaseLayoutResponses(List<BaseLayoutResponse> baseLayoutResponses) {
        this.baseLayoutResponses = baseLayoutResponses;
    }
}
