package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import java.io.Serializable;
import java.util.List;

/**
 * Fields shared by the course item responses (list, detail and edit forms).
 */
public class CourseItemBaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 课程id
     */
    private Long courseItemId;

    /**
     * 讲师id
     */
    private Long userId;

    /**
     * 课程名称
     */
    private String name;

    /**
     * 封面
     */
    private String cover;

    /**
     * 介绍视频
     */
    private String video;

    /**
     * 乐器分类名称
     */
    private String courseCategoryName;

    /**
     * 课程属性：课程类型、适用人群、学习方向
     */
    private List<String> attributes;

    /**
     * 原价
     */
    private Money price;

    /**
     * 优惠价
     */
    private Money umpPrice;

    /**
     * 已售课时
     */
    private Integer soldOutPeriod;

    /**
     * 课程节数
     */
    private Integer courseItemContentCount;

    /**
     * 最近开课时间描述
     */
    private String recentLiveTime;

    /**
     * 直播状态：0.未开播 1:开播中 2:已下播
     */
    private Integer liveStatus;

    private Integer isHot;

    private Integer isRecommend;

    private Integer isSoldOut;

    /**
     * 课程模式
     */
    private Integer type;

    /**
     * 课程状态：0.未发布 1.已发布
     */
    private Integer status;

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCourseCategoryName() {
        return courseCategoryName;
    }

    public void setCourseCategoryName(String courseCategoryName) {
        this.courseCategoryName = courseCategoryName;
    }

    public List<String> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<String> attributes) {
        this.attributes = attributes;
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

    public Integer getSoldOutPeriod() {
        return soldOutPeriod;
    }

    public void setSoldOutPeriod(Integer soldOutPeriod) {
        this.soldOutPeriod = soldOutPeriod;
    }

    public Integer getCourseItemContentCount() {
        return courseItemContentCount;
    }

    public void setCourseItemContentCount(Integer courseItemContentCount) {
        this.courseItemContentCount = courseItemContentCount;
    }

    public String getRecentLiveTime() {
        return recentLiveTime;
    }

    public void setRecentLiveTime(String recentLiveTime) {
        this.recentLiveTime = recentLiveTime;
    }

    public Integer getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public Integer getIsHot() {
        return isHot;
    }

    public void setIsHot(Integer isHot) {
        this.isHot = isHot;
    }

    public Integer getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    public Integer getIsSoldOut() {
        return isSoldOut;
    }

    public void setIsSoldOut(Integer isSoldOut) {
        this.isSoldOut = isSoldOut;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "CourseItemBaseResponse{" +
                "courseItemId=" + courseItemId +
                ", userId=" + userId +
                ", name='" + name + '\'' +
                ", courseCategoryName='" + courseCategoryName + '\'' +
                ", attributes=" + attributes +
                ", price=" + price +
                ", umpPrice=" + umpPrice +
                ", soldOutPeriod=" + soldOutPeriod +
                ", liveStatus=" + liveStatus +
                ", type=" + type +
                ", status=" + status +
                '}';
    }
}
