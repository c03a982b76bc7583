package com.beltetor.purchase.homework.bo;

import java.io.Serializable;

/**
 * A file attached to a homework (shown in the image viewer).
 */
public class Attachment implements Serializable {

    private String name;
    private String tagName;
    private String contentPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getContentPath() {
        return contentPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }
}
