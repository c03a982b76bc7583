package com.beltetor.solo.view.main;

import java.io.Serializable;

/**
 * weex 模块以原生方式展示时的一项：封面、跳转链接与讲师名（埋点用）
 */
public class NativeWeexResponse implements Serializable {
    private String coverPath;
    private String link;
    private String staffName;

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }
}
