/*
 * Holds the featured-posts payload: a banner, a list of category entries, the navigation tabs and
 * the list of recommended waterfall posts. Each field has a plain getter and setter with no
 * checks, so any field is null until it is set.
 */
package com.beltetor.solo.view.main.dto;

import com.beltetor.solo.dto.BannerResponse;
import com.beltetor.solo.dto.PostNavTabDo;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsExtendCategoryResponse;

import java.util.List;

public class FeaturedPostsResponse {
    //横幅
    private BannerResponse bannerInfo;
    //四大金刚
    private List<PostsExtendCategoryResponse> postsExtendCategoryResponseList;
    //视图切换分类
    private PostNavTabDo postsNavTabsResponses;
    //推荐帖子瀑流
    private List<PostWaterfallResponse> postsWaterfallResponseList;

    public BannerResponse getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(BannerResponse bannerInfo) {
        this.bannerInfo = bannerInfo;
    }


    /**
     * Returns the stored list itself, so a caller that changes it changes this response too.
     */
    public List<PostsExtendCategoryResponse> getPostsExtendCategoryResponseList() {
        return postsExtendCategoryResponseList;
    }

    public void setPostsExtendCategoryResponseList(List<PostsExtendCategoryResponse> postsExtendCategoryResponseList) {
        this.postsExtendCategoryResponseList = postsExtendCategoryResponseList;
    }

    public PostNavTabDo getPostsNavTabsResponses() {
        return postsNavTabsResponses;
    }

    public void setPostsNavTabsResponses(PostNavTabDo postsNavTabsResponses) {
        this.postsNavTabsResponses = postsNavTabsResponses;
    }

    public List<PostWaterfallResponse> getPostsWaterfallResponseList() {
        return postsWaterfallResponseList;
    }

    /**
     * Keeps the given reference, so later changes to that list show through the getter.
     */
    public void setPostsWaterfallResponseList(List<PostWaterfallResponse> postsWaterfallResponseList) {
        this.postsWaterfallResponseList = postsWaterfallResponseList;
    }
}
