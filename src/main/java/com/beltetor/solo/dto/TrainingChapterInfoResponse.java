package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Outline of a chapter: id, name, cover and whether the user completed it.
 */
public class TrainingChapterInfoResponse implements Serializable {

    private Long chapterId;
    private String chapterName;
    private Integer completed;
    private String coursePic;

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public Integer getCompleted() {
        return completed;
    }

    public void setCompleted(Integer completed) {
        this.completed = completed;
    }

    public String getCoursePic() {
        return coursePic;
    }

    public void setCoursePic(String coursePic) {
        this.coursePic = coursePic;
    }

}
