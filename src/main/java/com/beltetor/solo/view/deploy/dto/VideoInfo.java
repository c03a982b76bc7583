/*
 * Serializable holder for one video entry: its unique key, the local video, folder and cover
 * paths, whether it came from camera recording, its creation time, its total length and its
 * width-to-height ratio. Each field has a plain getter and setter with no checks or defaults.
 * Every field is a boxed or reference type, so any of them reads as null until a caller sets it.
 */
package com.beltetor.solo.view.deploy.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable works because each field type (Boolean, String, Date, Long) is itself serializable,
 * so the whole object can be written by Java serialization.
 */
public class VideoInfo implements Serializable {
    private Boolean isFromLocal;

    private String keyId;//图片（视频）的唯一key
    private String videoPath;//视频的本地路径
    private String folderPath;//文件夹路径
    private String coverPath;//封面图片的本地路径

    private Boolean isRecordByCamera;//是否来源于被录制的视频，针对视频

    private Date gmtCreate;

    /**
     * Boxed Long, so null means the length was never set, which differs from zero.
     */
    private Long totalTimeMills;//总时长

    /**
     * Kept as a String; nothing here parses or checks its format, so it holds whatever the caller
     * passed.
     */
    private String proportion;//宽高比

    public Boolean getIsFromLocal() {
        return isFromLocal;
    }

    public void setIsFromLocal(Boolean isFromLocal) {
        this.isFromLocal = isFromLocal;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Boolean getIsRecordByCamera() {
        return isRecordByCamera;
    }

    public void setIsRecordByCamera(Boolean isRecordByCamera) {
        this.isRecordByCamera = isRecordByCamera;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Long getTotalTimeMills() {
        return totalTimeMills;
    }

    public void setTotalTimeMills(Long totalTimeMills) {
        this.totalTimeMills = totalTimeMills;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
}
