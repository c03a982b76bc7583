package com.beltetor.instrument.dictionary.detail.ui.vo;

/**
 * The feedback row at the end of the overview.
 */
public class FeedBackObject {

    private Long seriesId;
    private String content; // 系列名称

    public FeedBackObject() {
    }

    public FeedBackObject(Long seriesId, String content) {
        this.seriesId = seriesId;
        this.content = content;
    }

    public Long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(Long seriesId) {
        this.seriesId = seriesId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
