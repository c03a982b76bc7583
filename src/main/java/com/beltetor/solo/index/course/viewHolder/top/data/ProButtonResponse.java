package com.beltetor.solo.index.course.viewHolder.top.data;

import java.io.Serializable;

/**
 * 头部模块上的按钮（如会员学习计划入口）：标题、图标与跳转链接
 */
public class ProButtonResponse implements Serializable {
    private String title;
    private String iconUrl;
    private String linkUrl;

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

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
