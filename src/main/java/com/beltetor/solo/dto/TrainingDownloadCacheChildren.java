package com.beltetor.solo.dto;

import android.widget.TextView;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * 已下载的一章(下载管理列表的一行)，带列表内的选中与显示状态。
 */
public class TrainingDownloadCacheChildren implements Serializable {

    private Long chapterId;
    private Long setId;
    private String chapterName;
    private Integer chapterSequence;
    private String filseSizeStr;
    private int totalChapterCount;
    private boolean isSelected;
    private boolean isVisible;
    @JSONField(serialize = false)
    private LinkedList<TrainingDownloadCacheChildren> selectedList;
    @JSONField(serialize = false)
    private transient TextView tv_trainingDownloadAllSelected;
    private Long fileSize;

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public Long getSetId() {
        return setId;
    }

    public void setSetId(Long setId) {
        this.setId = setId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public Integer getChapterSequence() {
        return chapterSequence;
    }

    public void setChapterSequence(Integer chapterSequence) {
        this.chapterSequence = chapterSequence;
    }

    public String getFilseSizeStr() {
        return filseSizeStr;
    }

    public void setFilseSizeStr(String filseSizeStr) {
        this.filseSizeStr = filseSizeStr;
    }

    public int getTotalChapterCount() {
        return totalChapterCount;
    }

    public void setTotalChapterCount(int totalChapterCount) {
        this.totalChapterCount = totalChapterCount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public boolean getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public LinkedList<TrainingDownloadCacheChildren> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(LinkedList<TrainingDownloadCacheChildren> selectedList) {
        this.selectedList = selectedList;
    }

    public TextView getTv_trainingDownloadAllSelected() {
        return tv_trainingDownloadAllSelected;
    }

    public void setTv_trainingDownloadAllSelected(TextView tv_trainingDownloadAllSelected) {
        this.tv_trainingDownloadAllSelected = tv_trainingDownloadAllSelected;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }
}
