package com.beltetor.uploader.bean;

import java.io.Serializable;

/**
 * 上传token请求：一个待上传文件的描述
 */
public class UploadTokenRequest implements Serializable {
    private Integer fileType;
    private String fileName;
    private String fileHash;
    private String localFilePath;

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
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

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }
}
