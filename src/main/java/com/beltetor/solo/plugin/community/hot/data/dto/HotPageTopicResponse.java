package com.beltetor.solo.plugin.community.hot.data.dto;

import java.io.Serializable;

public class HotPageTopicResponse implements Serializable {

    private String title;
    private String iconPath;
    private String target;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
