package com.beltetor.solo.view.category.bean;

import java.io.Serializable;

/**
 * 模板页中带标题与跳转链接的一块。
 */
public class CommonTitleResponse implements Serializable {

    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }


    public CommonTitleResponse() {
    }

    public CommonTitleResponse(String title, String link) {
        this.title = title;
        this.link = link;
    }
}
