/*
 * A small value object holding a cover image path, a title and a link URL. It is Serializable, so
 * it can travel in a Bundle or Intent.
 */
package com.beltetor.solo.index.course.second.data;

import java.io.Serializable;

public class SubCoursePagePostsInfoCollectResponse implements Serializable {
    private String subCoverPath;
    private String subTitle;
    private String subLinkUrl;

    /**
     * Allows creation by reflection, such as JSON deserialization, with all three fields left
     * null.
     */
    public SubCoursePagePostsInfoCollectResponse(){}
    /**
     * The parameters come in the order title, link, cover, unlike the field order. Since all three
     * are Strings, swapping two of them still compiles.
     */
    public SubCoursePagePostsInfoCollectResponse(String subTitle,String subLinkUrl,String subCoverPath) {
        this.subCoverPath = subCoverPath;
        this.subLinkUrl = subLinkUrl;
        this.subTitle = subTitle;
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
