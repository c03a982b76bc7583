package com.beltetor.solo.plugin.score.score.course.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the query for the courses recommended for a score.
 */
public class RecommendCourseRequest implements Serializable {

    private String title; // 曲谱名称
    private List<String> instrumentTags;
    private List<String> typeTags;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getInstrumentTags() {
        return instrumentTags;
    }

    public void setInstrumentTags(List<String> instrumentTags) {
        this.instrumentTags = instrumentTags;
    }

    public List<String> getTypeTags() {
        return typeTags;
    }

    public void setTypeTags(List<String> typeTags) {
        this.typeTags = typeTags;
    }
}
