package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;

/**
 * 一条训练动态(打卡)：谁、哪一级训练、内容与点赞。
 */
public class TrainingFeedBackResponse implements Serializable {

    private Long id;
    private Long userId;
    private String userNick;
    private String iconPath;
    private UserOutlineResponse user;
    private String content;
    private String categoryName;
    private Date finishTime;
    private Integer trainingLevelType;
    private Long trainingLevelTypeId;
    private String trainingLevelTypeName;
    private Integer trainingLevelTypeSequence;
    private Boolean isPraise;
    private Integer praiseCount;
    @JSONField(serialize = false)
    private boolean currentIsFeedBackAty;
    @JSONField(serialize = false)
    private boolean queryFeedBackFromSet;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public Integer getTrainingLevelType() {
        return trainingLevelType;
    }

    public void setTrainingLevelType(Integer trainingLevelType) {
        this.trainingLevelType = trainingLevelType;
    }

    public Long getTrainingLevelTypeId() {
        return trainingLevelTypeId;
    }

    public void setTrainingLevelTypeId(Long trainingLevelTypeId) {
        this.trainingLevelTypeId = trainingLevelTypeId;
    }

    public String getTrainingLevelTypeName() {
        return trainingLevelTypeName;
    }

    public void setTrainingLevelTypeName(String trainingLevelTypeName) {
        this.trainingLevelTypeName = trainingLevelTypeName;
    }

    public Integer getTrainingLevelTypeSequence() {
        return trainingLevelTypeSequence;
    }

    public void setTrainingLevelTypeSequence(Integer trainingLevelTypeSequence) {
        this.trainingLevelTypeSequence = trainingLevelTypeSequence;
    }

    public Boolean getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(Boolean isPraise) {
        this.isPraise = isPraise;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isCurrentIsFeedBackAty() {
        return currentIsFeedBackAty;
    }

    public void setCurrentIsFeedBackAty(boolean currentIsFeedBackAty) {
        this.currentIsFeedBackAty = currentIsFeedBackAty;
    }

    public boolean isQueryFeedBackFromSet() {
        return queryFeedBackFromSet;
    }

    public void setQueryFeedBackFromSet(boolean queryFeedBackFromSet) {
        this.queryFeedBackFromSet = queryFeedBackFromSet;
    }


    /** Applies a like (true) or an unlike (false) to the flag and the count. */
    public void isSupport(boolean support) {
        boolean was = isPraise != null && isPraise;
        if (was == support) {
            return;
        }
        isPraise = support;
        int count = praiseCount == null ? 0 : praiseCount;
        praiseCount = Math.max(0, count + (support ? 1 : -1));
    }

    public void setIsQueryFeedBackFromSet(boolean queryFeedBackFromSet) {
        this.queryFeedBackFromSet = queryFeedBackFromSet;
    }
}
