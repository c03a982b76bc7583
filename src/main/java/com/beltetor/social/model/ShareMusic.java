package com.beltetor.social.model;

/**
 * 分享的音乐：地址、标题、描述和缩略图
 */
public class ShareMusic {
    private String musicUrl;
    private String title;
    private String description;
    private ShareImage thumb;

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ShareImage getThumb() {
        return thumb;
    }

    public void setThumb(ShareImage thumb) {
        this.thumb = thumb;
    }
}
