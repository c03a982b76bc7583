package com.beltetor.solo.minivideo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.dto.UserOutlineResponse;

/**
 * 小视频：视频信息、发布者，以及点赞、转发、播放、关注的计数与状态
 */
public class MiniVideoDto extends WaterfallBaseResp {
    private SmallVideo smallVideo;
    private UserOutlineResponse user;
    private Long praiseCount;
    private Long praiseStatus;
    private Long forwardCount;
    private Long playCount;
    private Long followStatus;

    /**
     * 视频本身：screenRate 为 "宽:高"
     */
    public static class SmallVideo implements java.io.Serializable {
        private Long id;
        private String videoTitle;
        private String videoUrl;
        private String videoCover;
        private String screenRate;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public String getScreenRate() {
            return screenRate;
        }

        public void setScreenRate(String screenRate) {
            this.screenRate = screenRate;
        }
    }

    public SmallVideo getSmallVideo() {
        return smallVideo;
    }

    public void setSmallVideo(SmallVideo smallVideo) {
        this.smallVideo = smallVideo;
    }

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

    public Long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Long getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(Long praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public Long getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(Long forwardCount) {
        this.forwardCount = forwardCount;
    }

    public Long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(Long playCount) {
        this.playCount = playCount;
    }

    public Long getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(Long followStatus) {
        this.followStatus = followStatus;
    }
}
