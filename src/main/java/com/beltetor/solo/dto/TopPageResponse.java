package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The top (home) page: its fixed sections and the list of typed layouts that follow them.
 */
public class TopPageResponse implements Serializable {

    private ArrayList<RecommendUserOutlineResponse> recommendUserOutlineResponseList;
    private ArrayList<PostWaterfallResponse> topPostsResponse;
    private ArrayList<BannerDO> courseBannerResponseList;
    private ArrayList<ForumInfoResponse> hotForums;
    private ArrayList<BannerDO> hotLinks;
    private ArrayList<HotMusicResponse> hotMusics;
    private ArrayList<BannerDO> smallBanners;
    private EntertainmentTopResponse entertainmentTopResponse;
    private ArrayList<NewWaterfallBaseLayout> baseLayoutResponseList;

    public ArrayList<RecommendUserOutlineResponse> getRecommendUserOutlineResponseList() {
        return recommendUserOutlineResponseList;
    }

    public void setRecommendUserOutlineResponseList(ArrayList<RecommendUserOutlineResponse> recommendUserOutlineResponseList) {
        this.recommendUserOutlineResponseList = recommendUserOutlineResponseList;
    }

    public ArrayList<PostWaterfallResponse> getTopPostsResponse() {
        return topPostsResponse;
    }

    public void setTopPostsResponse(ArrayList<PostWaterfallResponse> topPostsResponse) {
        this.topPostsResponse = topPostsResponse;
    }

    public ArrayList<BannerDO> getCourseBannerResponseList() {
        return courseBannerResponseList;
    }

    public void setCourseBannerResponseList(ArrayList<BannerDO> courseBannerResponseList) {
        this.courseBannerResponseList = courseBannerResponseList;
    }

    public ArrayList<ForumInfoResponse> getHotForums() {
        return hotForums;
    }

    public void setHotForums(ArrayList<ForumInfoResponse> hotForums) {
        this.hotForums = hotForums;
    }

    public ArrayList<BannerDO> getHotLinks() {
        return hotLinks;
    }

    public void setHotLinks(ArrayList<BannerDO> hotLinks) {
        this.hotLinks = hotLinks;
    }

    public ArrayList<HotMusicResponse> getHotMusics() {
        return hotMusics;
    }

    public void setHotMusics(ArrayList<HotMusicResponse> hotMusics) {
        this.hotMusics = hotMusics;
    }

    public ArrayList<BannerDO> getSmallBanners() {
        return smallBanners;
    }

    public void setSmallBanners(ArrayList<BannerDO> smallBanners) {
        this.smallBanners = smallBanners;
    }

    public EntertainmentTopResponse getEntertainmentTopResponse() {
        return entertainmentTopResponse;
    }

    public void setEntertainmentTopResponse(EntertainmentTopResponse entertainmentTopResponse) {
        this.entertainmentTopResponse = entertainmentTopResponse;
    }

    public ArrayList<NewWaterfallBaseLayout> getBaseLayoutResponseList() {
        return baseLayoutResponseList;
    }

    public void setBaseLayoutResponseList(ArrayList<NewWaterfallBaseLayout> baseLayoutResponseList) {
        this.baseLayoutResponseList = baseLayoutResponseList;
    }
}
