/*
 * A serializable holder for one small featured entry. It keeps a cover path, a title and a link as
 * plain strings, with no checks on any of them.
 */
package com.beltetor.solo.index.course.viewHolder.post_collect.data;

import java.io.Serializable;

public class FingerCoursePostCollectSubModel implements Serializable {
    private String subCoverPath;
    private String subTitle;
    private String subLinkUrl;

    /**
     * The public no-argument constructor lets fastjson create instances and fill their fields
     * through the setters while it parses the parent model's sub resource list.
     */
    public FingerCoursePostCollectSubModel() {
    }

    public String getSubCoverPath() {
        return subCoverPath;
    }

    public void setSubCoverPath(String subCoverPath) {
        this.subCoverPath = subCoverPath;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubLinkUrl() {
        return subLinkUrl;
    }

    public void setSubLinkUrl(String subLinkUrl) {
        this.subLinkUrl = subLinkUrl;
    }
}
