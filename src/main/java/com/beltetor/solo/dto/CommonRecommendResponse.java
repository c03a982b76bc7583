package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子详情里的推荐：recommendBizType 1 为课程，2 为帖子。
 */
public class CommonRecommendResponse implements Serializable {

    private Long recommendBizId;
    private Integer recommendBizType;
    private String traceId;
    private String title;
    private String cover;
    private UserOutlineResponse user;
    private List<IdNamePair> forums;
    private List<IdNamePair> subForums;
    private PostsCounter postsCounter;
    private String courseCategoryName;
    private Integer courseItemContentCount;
    private Integer soldOutPeriod;
    private Integer praiseUserCount;
    private Integer liveStatus;
    private Money price;
    private Money umpPrice;

    public Long getRecommendBizId() {
        return recommendBizId;
    }

    public void setRecommendBizId(Long recommendBizId) {
        this.recommendBizId = recommendBizId;
    }

    public Integer getRecommendBizType() {
        return recommendBizType;
    }

    public void setRecommendBizType(Integer recommendBizType) {
        this.recommendBizType = recommendBizType;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

    public List<IdNamePair> getForums() {
        return forums;
    }

    public void setForums(List<IdNamePair> forums) {
        this.forums = forums;
    }

    public List<IdNamePair> getSubForums() {
        return subForums;
    }

    public void setSubForums(List<IdNamePair> subForums) {
        this.subForums = subForums;
    }

    public PostsCounter getPostsCounter() {
        return postsCounter;
    }

    public void setPostsCounter(PostsCounter postsCounter) {
        this.postsCounter = postsCounter;
    }

    public String getCourseCategoryName() {
        return courseCategoryName;
    }

    public void setCourseCategoryName(String courseCategoryName) {
        this.courseCategoryName = courseCategoryName;
    }

    public Integer getCourseItemContentCount() {
        return courseItemContentCount;
    }

    public void setCourseItemContentCount(Integer courseItemContentCount) {
        this.courseItemContentCount = courseItemContentCount;
    }

    public Integer getSoldOutPeriod() {
        return soldOutPeriod;
    }

    public void setSoldOutPeriod(Integer soldOutPeriod) {
        this.soldOutPeriod = soldOutPeriod;
    }

    public Integer getPraiseUserCount() {
        return praiseUserCount;
    }

    public void setPraiseUserCount(Integer praiseUserCount) {
        this.praiseUserCount = praiseUserCount;
    }

    public Integer getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public Money getUmpPrice() {
        return umpPrice;
    }

    public void setUmpPrice(Money umpPrice) {
        this.umpPrice = umpPrice;
    }
}
