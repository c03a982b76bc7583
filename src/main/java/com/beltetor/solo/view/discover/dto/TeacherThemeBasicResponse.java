package com.beltetor.solo.view.discover.dto;

import java.io.Serializable;

/**
 * 名师专题：标题、横幅图与 H5 链接。
 */
public class TeacherThemeBasicResponse implements Serializable {

    private String title;
    private String bannerPic;
    private String linkPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public void setLinkPath(String linkPath) {
        this.linkPath = linkPath;
    }
}
