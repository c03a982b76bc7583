package com.beltetor.uploader.bean;

import java.io.Serializable;

/**
 * 上传token响应：isExist 为 1 时服务端已有该文件，不再上传
 */
public class UploadTokenResponse implements Serializable {
    private Integer isExist;
    private String filePath;
    private String fileToken;

    public Integer getIsExist() {
        return isExist;
    }

    public void setIsExist(Integer isExist) {
        this.isExist = isExist;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileToken() {
        return fileToken;
    }

    public void setFileToken(String fileToken) {
        this.fileToken = fileToken;
    }
}
