package com.beltetor.solo.quick_know.dto;

import java.io.Serializable;

/**
 * One quick-know (short lesson) resource: id, title, cover, type and how often it was watched.
 */
public class QuickKnowResourceResponse implements Serializable {

    private Long id;
    private String title;
    private String cover;
    private Long type;
    private String watchCountDes;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public String getWatchCountDes() {
        return watchCountDes;
    }

    public void setWatchCountDes(String watchCountDes) {
        this.watchCountDes = watchCountDes;
    }
}
