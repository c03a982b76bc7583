package com.beltetor.solo.index.course.viewHolder.classify_btn.data;

import java.io.Serializable;

/**
 * 课程分类导航的一个按钮：标题、图标、角标图标与跳转链接
 */
public class FingerCourseClassifyBtnModel implements Serializable {
    private String title;
    private String iconUrl;
    private String tipIconUrl;
    private String link;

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

    public String getTipIconUrl() {
        return tipIconUrl;
    }

    public void setTipIconUrl(String tipIconUrl) {
        this.tipIconUrl = tipIconUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
