package com.beltetor.solo.live.models.http;

public class LiveCreateRequest {
    private Long scheduleId;

    /**
     * 音视频房间号
     */
    private String avRoomId;

    /**
     * 聊天室id
     */
    private String chatRoomId;

    private Long userId;

    private Integer screenDirection;

    /**
     * 1:android
     */
    private Integer livePlatform;

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getAvRoomId() {
        return avRoomId;
    }

    public void setAvRoomId(String avRoomId) {
        this.avRoomId = avRoomId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getScreenDirection() {
        return screenDirection;
    }

    public void setScreenDirection(Integer screenDirection) {
        this.screenDirection = screenDirection;
    }

    public Integer getLivePlatform() {
        return livePlatform;
    }

    public void setLivePlatform(Integer livePlatform) {
        this.livePlatform = livePlatform;
    }
}
