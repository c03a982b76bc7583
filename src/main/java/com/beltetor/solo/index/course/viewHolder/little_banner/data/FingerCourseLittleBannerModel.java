/*
 * Holds the parsed banner data: the cover image path the banner holder loads, and the link URL it
 * opens on click.
 */
package com.beltetor.solo.index.course.viewHolder.little_banner.data;

import java.io.Serializable;

public class FingerCourseLittleBannerModel implements Serializable {

    private String coverPath;
    private String linkUrl;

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
}
