package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 首页模板中的分块标题
 */
public class BlockResponse implements Serializable {
    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
