package com.beltetor.solo.live.models.http;

public class CreateEntertainmentCourseRequest {
    private Long userId;

    private String title;

    private String coverPath;

    /**
     * 1:竖屏 2:横屏
     */
    private Integer screenDirection;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Integer getScreenDirection() {
        return screenDirection;
    }

    public void setScreenDirection(Integer screenDirection) {
        this.screenDirection = screenDirection;
    }
}
