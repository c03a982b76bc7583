package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 训练计划详情：章节、难度、周期、目标与训练动态。
 */
public class TrainingDetailResponse implements Serializable {

    private Long id;
    private String name;
    private String pic;
    private String description;
    private String cycleDescription;
    private Integer difficultLevel;
    private String difficultLevelDescription;
    private boolean isParticipate;
    private List<String> targetDescriptions;
    private ArrayList<TrainingChapterResponse> chapterInfos;
    private ArrayList<TrainingFeedBackResponse> trainingFeedBackResponseList;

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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

    public ArrayList<TrainingChapterResponse> getChapterInfos() {
        return chapterInfos;
    }

    public void setChapterInfos(ArrayList<TrainingChapterResponse> chapterInfos) {
        this.chapterInfos = chapterInfos;
    }

    public ArrayList<TrainingFeedBackResponse> getTrainingFeedBackResponseList() {
        return trainingFeedBackResponseList;
    }

    public void setTrainingFeedBackResponseList(ArrayList<TrainingFeedBackResponse> trainingFeedBackResponseList) {
        this.trainingFeedBackResponseList = trainingFeedBackResponseList;
    }


    /** The user joined this set. */
    public void joinSet() {
        isParticipate = true;
    }

    /** The user left this set. */
    public void exitSet() {
        isParticipate = false;
    }

    /** The set's summary, as shown on posters and lists. */
    public TrainingMiniSetResponse setResp2setMiniResp() {
        TrainingMiniSetResponse mini = new TrainingMiniSetResponse();
        mini.setId(id);
        mini.setName(name);
        mini.setPic(pic);
        mini.setDescription(description);
        mini.setCycleDescription(cycleDescription);
        mini.setDifficultLevel(difficultLevel);
        mini.setDifficultLevelDescription(difficultLevelDescription);
        mini.setTargetDescriptions(targetDescriptions);
        mini.setIsParticipate(isParticipate);
        mini.setTotalChapter(chapterInfos == null ? 0 : chapterInfos.size());
        return mini;
    }
}
