package com.beltetor.purchase.homework.bo;

import java.io.Serializable;

/**
 * A demo video of a homework, with its cover and size.
 */
public class VideoDemo implements Serializable {

    private String contentPath;
    private String coverPath;
    private Integer width;
    private Integer height;

    public String getContentPath() {
        return contentPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }
}
