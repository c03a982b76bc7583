package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个训练计划的已下载章节。
 */
public class TrainingDownloadCacheInfo implements Serializable {

    private Long setId;
    private String setName;
    private String trainingCategoryName;
    private ArrayList<TrainingDownloadCacheChildren> children;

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

    public String getTrainingCategoryName() {
        return trainingCategoryName;
    }

    public void setTrainingCategoryName(String trainingCategoryName) {
        this.trainingCategoryName = trainingCategoryName;
    }

    public ArrayList<TrainingDownloadCacheChildren> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<TrainingDownloadCacheChildren> children) {
        this.children = children;
    }


    public boolean hasChidren() {
        return children != null && !children.isEmpty();
    }
}
