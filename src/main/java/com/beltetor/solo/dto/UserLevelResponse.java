package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的等级：当前等级和下一等级、影响力、获得途径和最近的影响力记录
 */
public class UserLevelResponse implements Serializable {

    private Long userId;

    private String iconPath;

    private UserRoleInfo userRoleInfo;

    private int level;

    private long influence;

    private LevelInfo levelInfo;

    private LevelInfo nextLevelInfo;

    private ArrayList<LevelConfResponse> levelConfMap;

    private ArrayList<LevelRecord> levelRecords;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public UserRoleInfo getUserRoleInfo() {
        return userRoleInfo;
    }

    public void setUserRoleInfo(UserRoleInfo userRoleInfo) {
        this.userRoleInfo = userRoleInfo;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getInfluence() {
        return influence;
    }

    public void setInfluence(long influence) {
        this.influence = influence;
    }

    public LevelInfo getLevelInfo() {
        return levelInfo;
    }

    public void setLevelInfo(LevelInfo levelInfo) {
        this.levelInfo = levelInfo;
    }

    public LevelInfo getNextLevelInfo() {
        return nextLevelInfo;
    }

    public void setNextLevelInfo(LevelInfo nextLevelInfo) {
        this.nextLevelInfo = nextLevelInfo;
    }

    public ArrayList<LevelConfResponse> getLevelConfMap() {
        return levelConfMap == null ? new ArrayList<LevelConfResponse>() : levelConfMap;
    }

    public void setLevelConfMap(ArrayList<LevelConfResponse> levelConfMap) {
        this.levelConfMap = levelConfMap;
    }

    public ArrayList<LevelRecord> getLevelRecords() {
        return levelRecords;
    }

    public void setLevelRecords(ArrayList<LevelRecord> levelRecords) {
        this.levelRecords = levelRecords;
    }

    /**
     * 一个等级：名称、升到该等级需要的影响力和每天最多可获得的影响力
     */
    public static class LevelInfo implements Serializable {

        private String name;

        private long levelupNeed;

        private int dailyMax;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getLevelupNeed() {
            return levelupNeed;
        }

        public void setLevelupNeed(long levelupNeed) {
            this.levelupNeed = levelupNeed;
        }

        public int getDailyMax() {
            return dailyMax;
        }

        public void setDailyMax(int dailyMax) {
            this.dailyMax = dailyMax;
        }
    }
}
