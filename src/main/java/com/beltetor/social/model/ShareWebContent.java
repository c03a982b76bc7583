package com.beltetor.social.model;

/**
 * 分享的网页：标题、描述、链接和缩略图。设置方法返回自身，可以连写。
 */
public class ShareWebContent {
    private String title;
    private String description;
    private String targetUrl;
    private ShareImage image;

    public String getTitle() {
        return title;
    }

    public ShareWebContent setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ShareWebContent setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public ShareWebContent setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareImage getImage() {
        return image;
    }

    public ShareWebContent setImage(ShareImage image) {
        this.image = image;
        return this;
    }
}
