package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 训练计划(课程)简况。
 */
public class TrainingMiniSetResponse implements Serializable {

    private Long id;
    private String name;
    private String subTitle;
    private String pic;
    private String reminderPic;
    private String categoryLogo;
    private String categoryName;
    private String description;
    private String cycleDescription;
    private Integer difficultLevel;
    private String difficultLevelDescription;
    private String difficultStage;
    private Integer totalChapter;
    private Integer finishedChapter;
    private Integer participateUsers;
    private Integer participateStatus;
    private boolean isParticipate;
    private List<String> targetDescriptions;
    private boolean isRecommend;
    @JSONField(serialize = false)
    private boolean showNewReminder;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getReminderPic() {
        return reminderPic;
    }

    public void setReminderPic(String reminderPic) {
        this.reminderPic = reminderPic;
    }

    public String getCategoryLogo() {
        return categoryLogo;
    }

    public void setCategoryLogo(String categoryLogo) {
        this.categoryLogo = categoryLogo;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCycleDescription() {
        return cycleDescription;
    }

    public void setCycleDescription(String cycleDescription) {
        this.cycleDescription = cycleDescription;
    }

    public Integer getDifficultLevel() {
        return difficultLevel;
    }

    public void setDifficultLevel(Integer difficultLevel) {
        this.difficultLevel = difficultLevel;
    }

    public String getDifficultLevelDescription() {
        return difficultLevelDescription;
    }

    public void setDifficultLevelDescription(String difficultLevelDescription) {
        this.difficultLevelDescription = difficultLevelDescription;
    }

    public String getDifficultStage() {
        return difficultStage;
    }

    public void setDifficultStage(String difficultStage) {
        this.difficultStage = difficultStage;
    }

    public Integer getTotalChapter() {
        return totalChapter;
    }

    public void setTotalChapter(Integer totalChapter) {
        this.totalChapter = totalChapter;
    }

    public Integer getFinishedChapter() {
        return finishedChapter;
    }

    public void setFinishedChapter(Integer finishedChapter) {
        this.finishedChapter = finishedChapter;
    }

    public Integer getParticipateUsers() {
        return participateUsers;
    }

    public void setParticipateUsers(Integer participateUsers) {
        this.participateUsers = participateUsers;
    }

    public Integer getParticipateStatus() {
        return participateStatus;
    }

    public void setParticipateStatus(Integer participateStatus) {
        this.participateStatus = participateStatus;
    }

    public boolean getIsParticipate() {
        return isParticipate;
    }

    public void setIsParticipate(boolean isParticipate) {
        this.isParticipate = isParticipate;
    }

    public List<String> getTargetDescriptions() {
        return targetDescriptions;
    }

    public void setTargetDescriptions(List<String> targetDescriptions) {
        this.targetDescriptions = targetDescriptions;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public boolean getShowNewReminder() {
        return showNewReminder;
    }

    public void setShowNewReminder(boolean showNewReminder) {
        this.showNewReminder = showNewReminder;
    }
}
