/*
 * Serializable description of one video for TuoVideoMediaPlayer: keyId identifies it to the shared
 * player, while coverPath, isFromLocal and proportion drive the cover, the Wi-Fi check and the
 * initial surface ratio.
 */
package com.beltetor.solo.selfwidget.media;

import java.io.Serializable;

public class VideoDataSource implements Serializable {
    /**
     * Compared by isPlayingCurrentSource to tell whether the shared player is on this video.
     */
    private String keyId;
    private String coverPath;
    private String videoPath;
    private String backupVideoPath;
    private boolean isFromLocal;
    /**
     * Width divided by height; null makes the player assume 1.
     */
    private Float proportion;
    private String resourceId;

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
