package com.beltetor.solo.viewholder;

/**
 * What ffmpeg reports about a video file: the file and its rotation in degrees (0 when unknown).
 */
public class VideoMediaMetaDataInfo {

    private String mediaFilePath;
    private int rotation;

    public String getMediaFilePath() {
        return mediaFilePath;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
