package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 训练计划中的一章(一天)：解锁规则、曲谱、预览视频与推荐设备。
 */
public class TrainingChapterResponse implements Serializable {

    private Long id;
    private String name;
    private Integer sequence;
    private Long setId;
    private String setName;
    private Integer status;
    private Integer canUnlock;
    private Long totalTime;
    private Integer feedBackTotalCount;
    private TrainingCategoryMiniResponse trainingCategoryMiniResponse;
    private TrainingSetResponse trainingSetResponse;
    private TrainingUnlockRuleResponse unlockRule;
    private List<UserIconResponse> latestTrainingUserIconResponseList;
    private List<TrainingItemDeviceResponse> trainingItemDeviceResponseList;
    private List<TrainingMusicNoteResponse> trainingMusicNoteResponseList;
    private List<TrainingPreviewResponse> trainingPreviewResponseList;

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

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Long getSetId() {
        return setId;
    }

    public void setSetId(Long setId) {
        this.setId = setId;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCanUnlock() {
        return canUnlock;
    }

    public void setCanUnlock(Integer canUnlock) {
        this.canUnlock = canUnlock;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }

    public Integer getFeedBackTotalCount() {
        return feedBackTotalCount;
    }

    public void setFeedBackTotalCount(Integer feedBackTotalCount) {
        this.feedBackTotalCount = feedBackTotalCount;
    }

    public TrainingCategoryMiniResponse getTrainingCategoryMiniResponse() {
        return trainingCategoryMiniResponse;
    }

    public void setTrainingCategoryMiniResponse(TrainingCategoryMiniResponse trainingCategoryMiniResponse) {
        this.trainingCategoryMiniResponse = trainingCategoryMiniResponse;
    }

    public TrainingSetResponse getTrainingSetResponse() {
        return trainingSetResponse;
    }

    public void setTrainingSetResponse(TrainingSetResponse trainingSetResponse) {
        this.trainingSetResponse = trainingSetResponse;
    }

    public TrainingUnlockRuleResponse getUnlockRule() {
        return unlockRule;
    }

    public void setUnlockRule(TrainingUnlockRuleResponse unlockRule) {
        this.unlockRule = unlockRule;
    }

    public List<UserIconResponse> getLatestTrainingUserIconResponseList() {
        return latestTrainingUserIconResponseList;
    }

    public void setLatestTrainingUserIconResponseList(List<UserIconResponse> latestTrainingUserIconResponseList) {
        this.latestTrainingUserIconResponseList = latestTrainingUserIconResponseList;
    }

    public List<TrainingItemDeviceResponse> getTrainingItemDeviceResponseList() {
        return trainingItemDeviceResponseList;
    }

    public void setTrainingItemDeviceResponseList(List<TrainingItemDeviceResponse> trainingItemDeviceResponseList) {
        this.trainingItemDeviceResponseList = trainingItemDeviceResponseList;
    }

    public List<TrainingMusicNoteResponse> getTrainingMusicNoteResponseList() {
        return trainingMusicNoteResponseList;
    }

    public void setTrainingMusicNoteResponseList(List<TrainingMusicNoteResponse> trainingMusicNoteResponseList) {
        this.trainingMusicNoteResponseList = trainingMusicNoteResponseList;
    }

    public List<TrainingPreviewResponse> getTrainingPreviewResponseList() {
        return trainingPreviewResponseList;
    }

    public void setTrainingPreviewResponseList(List<TrainingPreviewResponse> trainingPreviewResponseList) {
        this.trainingPreviewResponseList = trainingPreviewResponseList;
    }
}
