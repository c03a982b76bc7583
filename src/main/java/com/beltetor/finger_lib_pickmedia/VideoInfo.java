/*
 * Serializable record of a video: its key, whether it came from the camera or local storage, the
 * video, cover and folder paths, creation time, length and a width-height proportion string. It
 * has no logic, and every field is a reference that reads back as null until set.
 */
package com.beltetor.finger_lib_pickmedia;

import java.io.Serializable;
import java.util.Date;

public class VideoInfo implements Serializable {
    private String keyId;
    /**
     * These Boolean fields can be true, false or null; unboxing a null getter result into a
     * boolean throws.
     */
    private Boolean isRecordByCamera;   //是否是由摄像头录制的
    private Boolean isFromLocal;        //是否来自本地

    private String videoPath;           //视频路径
    private String coverPath;           //封面图
    private String folderPath;          //文件夹路径

    /**
     * The getter and setter pass this Date by reference, so changes through either are shared.
     */
    private Date gmtCreate;
    private Long totalTimeMills;        //视频的时长
    private String proportion;          //视频宽高


    public Boolean getIsFromLocal() {
        return isFromLocal;
    }

    public void setIsFromLocal(Boolean fromLocal) {
        isFromLocal = fromLocal;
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

    public void setIsRecordByCamera(Boolean recordByCamera) {
        isRecordByCamera = recordByCamera;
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
