package com.beltetor.solo.index.course.viewHolder.post_collect.data;

import java.io.Serializable;
import java.util.List;

/**
 * 精选文章模块：主文章的封面、标题、说明、链接，以及两篇小文章
 */
public class FingerCoursePostCollectModel implements Serializable {
    private String title;
    private String desc;
    private String coverPath;
    private String linkUrl;
    private List<FingerCoursePostCollectSubModel> subResourceList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public List<FingerCoursePostCollectSubModel> getSubResourceList() {
        return subResourceList;
    }

    public void setSubResourceList(List<FingerCoursePostCollectSubModel> subResourceList) {
        this.subResourceList = subResourceList;
    }
}
