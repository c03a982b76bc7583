package com.beltetor.solo.dto;

import com.beltetor.purchase.homework.bo.OpusInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * 帖子里一个待上传文件：本地路径与存储 key、类型与大小、上传状态（0 待上传、1 上传中、2 完成）与进度、所属帖子及其在帖子总大小中的占比
 */
public class UploadData implements Serializable {
    private String localPath;
    private String keyPath;
    private String fileName;
    private String fileHash;
    private Integer fileType;
    private Integer type;
    private long dataSize;
    private int progress;
    private int redoCount;
    private int uploadStatus;
    private String uploadToken;
    private String relationBizId;
    private Integer relationBizType;
    private float relationSizePercent;
    private Map<String, String> params;
    private boolean isLiveRecording;
    private OpusInfo opusInfo;
    private boolean select;
    private Long opusId;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getKeyPath() {
        return keyPath;
    }

    public void setKeyPath(String keyPath) {
        this.keyPath = keyPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getRedoCount() {
        return redoCount;
    }

    public void setRedoCount(int redoCount) {
        this.redoCount = redoCount;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public String getRelationBizId() {
        return relationBizId;
    }

    public void setRelationBizId(String relationBizId) {
        this.relationBizId = relationBizId;
    }

    public Integer getRelationBizType() {
        return relationBizType;
    }

    public void setRelationBizType(Integer relationBizType) {
        this.relationBizType = relationBizType;
    }

    public float getRelationSizePercent() {
        return relationSizePercent;
    }

    public void setRelationSizePercent(float relationSizePercent) {
        this.relationSizePercent = relationSizePercent;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public boolean getIsLiveRecording() {
        return isLiveRecording;
    }

    public void setIsLiveRecording(boolean isLiveRecording) {
        this.isLiveRecording = isLiveRecording;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Long getOpusId() {
        return opusId;
    }

    public void setOpusId(Long opusId) {
        this.opusId = opusId;
    }

    public OpusInfo getOpusInfo() {
        return opusInfo;
    }

    public void setOpusInfo(OpusInfo opusInfo) {
        this.opusInfo = opusInfo;
    }
}
