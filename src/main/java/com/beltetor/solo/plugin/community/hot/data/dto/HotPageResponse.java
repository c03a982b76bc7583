/*
 * Holds the hot page payload parsed from TuoResult for both the first-page request and the refresh
 * request. CommunityHotFragment.assembly reads it in a fixed order: top banners, navigation menus,
 * music info, then base layouts, placing only the first middle banner after the sixth layout. Any
 * field may be null; the fragment checks each list for emptiness and the music info for null
 * before use.
 */
package com.beltetor.solo.plugin.community.hot.data.dto;

import com.beltetor.solo.dto.BannerDO;

import java.io.Serializable;
import java.util.List;

public class HotPageResponse implements Serializable {

    private List<BannerDO> topBanners;
    /**
     * Rendered only when it has exactly 2 or 3 entries.
     */
    private List<HotPageNavigationMenuResponse> navigationMenuResponses;
    private List<BannerDO> middleBanners;
    /**
     * Each entry is turned into at most one list item by HotPageContentAssembler.
     */
    private List<ResourceContentLayoutResponse> baseLayoutResponses;

    private HotPageMusicInfoResponse musicInfoResponse;

    public List<BannerDO> getTopBanners() {
        return topBanners;
    }

    public void setTopBanners(List<BannerDO> topBanners) {
        this.topBanners = topBanners;
    }

    public List<HotPageNavigationMenuResponse> getNavigationMenuResponses() {
        return navigationMenuResponses;
    }

    public void setNavigationMenuResponses(List<HotPageNavigationMenuResponse> navigationMenuResponses) {
        this.navigationMenuResponses = navigationMenuResponses;
    }

    public List<BannerDO> getMiddleBanners() {
        return middleBanners;
    }

    public void setMiddleBanners(List<BannerDO> middleBanners) {
        this.middleBanners = middleBanners;
    }

    public List<ResourceContentLayoutResponse> getBaseLayoutResponses() {
        return baseLayoutResponses;
    }

    public void setBaseLayoutResponses(List<ResourceContentLayoutResponse> baseLayoutResponses) {
        this.baseLayoutResponses = baseLayoutResponses;
    }

    public HotPageMusicInfoResponse getMusicInfoResponse() {
        return musicInfoResponse;
    }

    public void setMusicInfoResponse(HotPageMusicInfoResponse musicInfoResponse) {
        this.musicInfoResponse = musicInfoResponse;
    }
}
