package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.io.Serializable;

/**
 * 训练排行中的一位：名次与训练时长。
 */
public class UserTrainingTimeResponse implements Serializable {

    private Long userId;
    private String userNick;
    private String iconPath;
    private Integer rank;
    private String rankDesc;
    private String lastRankDesc;
    private Long trainingTime;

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

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getRankDesc() {
        return rankDesc;
    }

    public void setRankDesc(String rankDesc) {
        this.rankDesc = rankDesc;
    }

    public String getLastRankDesc() {
        return lastRankDesc;
    }

    public void setLastRankDesc(String lastRankDesc) {
        this.lastRankDesc = lastRankDesc;
    }

    public Long getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(Long trainingTime) {
        this.trainingTime = trainingTime;
    }


    @JSONField(serialize = false)
    public UserIconWidgetVO parseToUserIconWidgetVO() {
        return new UserIconWidgetVO(userId, iconPath, null);
    }
}
