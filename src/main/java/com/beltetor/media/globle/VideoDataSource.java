/*
 * Describes one video for GlobleVideoPlayer: where to load it, whether it is a local file, a
 * backup path for retrying after a playback error, and display data such as the cover and aspect
 * proportion. GlobleVideoPlayer keeps the current instance and compares keyId to tell whether a
 * given item is the one loaded.
 */
package com.beltetor.media.globle;

import java.io.Serializable;

/**
 * VideoDataSource：全局视频播放数据源
 */
public class VideoDataSource implements Serializable {

    private String keyId;
    /**
     * When true, the player opens videoPath as a local file and never falls back to
     * backupVideoPath.
     */
    private boolean isFromLocal;
    private String coverPath;
    private String videoPath;
    private String backupVideoPath;
    private String resourceId;

    private Float proportion;

    public Float getProportion() {
        return proportion;
    }

    public void setProportion(Float proportion) {
        this.proportion = proportion;
    }

    public boolean isFromLocal() {
        return isFromLocal;
    }

    public void setIsFromLocal(boolean isFromLocal) {
        this.isFromLocal = isFromLocal;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getBackupVideoPath() {
        return backupVideoPath;
    }

    public void setBackupVideoPath(String backupVideoPath) {
        this.backupVideoPath = backupVideoPath;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
