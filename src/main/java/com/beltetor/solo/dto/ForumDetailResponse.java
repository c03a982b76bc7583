package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ForumDetailResponse implements Serializable {

    private ForumInfoResponse defaultForum;
    private List<BannerDO> bannerInfos;
    private List<PostWaterfallResponse> recommendPosts;
    private List<PostWaterfallResponse> newestPosts;

    public ForumInfoResponse getDefaultForum() {
        return defaultForum;
    }

    public void setDefaultForum(ForumInfoResponse defaultForum) {
        this.defaultForum = defaultForum;
    }

    public List<BannerDO> getBannerInfos() {
        return bannerInfos;
    }

    public void setBannerInfos(List<BannerDO> bannerInfos) {
        this.bannerInfos = bannerInfos;
    }

    public List<PostWaterfallResponse> getRecommendPosts() {
        return recommendPosts;
    }

    public void setRecommendPosts(List<PostWaterfallResponse> recommendPosts) {
        this.recommendPosts = recommendPosts;
    }

    public List<PostWaterfallResponse> getNewestPosts() {
        return newestPosts;
    }

    public void setNewestPosts(List<PostWaterfallResponse> newestPosts) {
        this.newestPosts = newestPosts;
    }


    /**
     * Nothing to show: no banner and no post.
     */
    @JSONField(serialize = false)
    public boolean isEmpty() {
        return (bannerInfos == null || bannerInfos.isEmpty())
                && (recommendPosts == null || recommendPosts.isEmpty())
                && (newestPosts == null || newestPosts.isEmpty());
    }
}
