package com.beltetor.solo.plugin.minivideo.play.event;

/**
 * 小视频分享成功，转发数加一
 */
public class MiniVideoShareSuccessEvent {
    private final long videoId;

    public MiniVideoShareSuccessEvent(long videoId) {
        this.videoId = videoId;
    }

    public long getVideoId() {
        return videoId;
    }
}
