package com.beltetor.solo.plugin.community.hot.data.dto;

import java.io.Serializable;

public class HotPageNavigationMenuResponse implements Serializable {

    private Integer id;
    private String title;
    private String iconUrl;
    private String target;
    private Integer hasUpdate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Integer getHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(Integer hasUpdate) {
        this.hasUpdate = hasUpdate;
    }
}
