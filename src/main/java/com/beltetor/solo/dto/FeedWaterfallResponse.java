package com.beltetor.solo.dto;

import com.beltetor.solo.live.models.http.EntertainmentCourseResponse;

import java.io.Serializable;
import java.util.Date;

/**
 * 关注流的一条：feedType 0 帖子，1 直播，2 用户动态。
 */
public class FeedWaterfallResponse implements Serializable {

    private Integer feedType;
    private PostsWaterfallMiniResponse postsWaterfallMiniResponse;
    private EntertainmentCourseResponse entertainmentCourseResponse;
    private FocusWaterfallResponse userEventLayoutResponse;
    private Date gmtCreate;

    public Integer getFeedType() {
        return feedType;
    }

    public void setFeedType(Integer feedType) {
        this.feedType = feedType;
    }

    public PostsWaterfallMiniResponse getPostsWaterfallMiniResponse() {
        return postsWaterfallMiniResponse;
    }

    public void setPostsWaterfallMiniResponse(PostsWaterfallMiniResponse postsWaterfallMiniResponse) {
        this.postsWaterfallMiniResponse = postsWaterfallMiniResponse;
    }

    public EntertainmentCourseResponse getEntertainmentCourseResponse() {
        return entertainmentCourseResponse;
    }

    public void setEntertainmentCourseResponse(EntertainmentCourseResponse entertainmentCourseResponse) {
        this.entertainmentCourseResponse = entertainmentCourseResponse;
    }

    public FocusWaterfallResponse getUserEventLayoutResponse() {
        return userEventLayoutResponse;
    }

    public void setUserEventLayoutResponse(FocusWaterfallResponse userEventLayoutResponse) {
        this.userEventLayoutResponse = userEventLayoutResponse;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
