package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * What is stored (as JSON) with a downloaded training chapter, so the download list can show it
 * without the server: chapter, category, cover and the course (set) it belongs to.
 */
public class TrainingDownloadDO implements Serializable {

    private Long chapterId;
    private Long categoryId;
    private String chapterName;
    private String categoryName;
    private String coverPath;
    private String courseName;

    public TrainingDownloadDO() {
    }

    public TrainingDownloadDO(Long chapterId) {
        this.chapterId = chapterId;
    }

    public TrainingDownloadDO(Long chapterId, Long categoryId, String chapterName, String categoryName, String coverPath, String courseName) {
        this.chapterId = chapterId;
        this.categoryId = categoryId;
        this.chapterName = chapterName;
        this.categoryName = categoryName;
        this.coverPath = coverPath;
        this.courseName = courseName;
    }

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
