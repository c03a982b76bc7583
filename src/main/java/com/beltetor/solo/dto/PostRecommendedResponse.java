/*
 * Holds the three lists of a recommended-posts page: banners, extended categories and waterfall
 * post entries. There are plain getters and setters and no logic. The class is Serializable, so
 * every element placed in these lists must be serializable too for Java serialization to succeed.
 */
package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class PostRecommendedResponse implements Serializable {
    private List<BannerDO> bannerList;
    private List<PostsExtendCategoryResponse> postsExtendCategoryResponseList;
    /**
     * Each entry is a PostWaterfallResponse, the same type used for single feed items.
     */
    private List<PostWaterfallResponse> postsWaterfallResponseList;

    public List<BannerDO> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerDO> bannerList) {
        this.bannerList = bannerList;
    }

    public List<PostsExtendCategoryResponse> getPostsExtendCategoryResponseList() {
        return postsExtendCategoryResponseList;
    }

    public void setPostsExtendCategoryResponseList(List<PostsExtendCategoryResponse> postsExtendCategoryResponseList) {
        this.postsExtendCategoryResponseList = postsExtendCategoryResponseList;
    }

    public List<PostWaterfallResponse> getPostsWaterfallResponseList() {
        return postsWaterfallResponseList;
    }

    public void setPostsWaterfallResponseList(List<PostWaterfallResponse> postsWaterfallResponseList) {
        this.postsWaterfallResponseList = postsWaterfallResponseList;
    }
}
