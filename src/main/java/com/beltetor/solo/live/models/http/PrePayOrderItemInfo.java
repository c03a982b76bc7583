package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class PrePayOrderItemInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;

    private String des;

    private String coverPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
