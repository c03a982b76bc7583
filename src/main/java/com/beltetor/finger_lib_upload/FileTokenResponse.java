package com.beltetor.finger_lib_upload;

import java.io.Serializable;

/**
 * 上传token响应：filePath 为文件在存储中的路径，isExist 为 1 时服务端已有该文件
 */
public class FileTokenResponse implements Serializable {
    private String filePath;
    private String fileToken;
    private Integer isExist;
    private String fileHash;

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

    public Integer getIsExist() {
        return isExist;
    }

    public void setIsExist(Integer isExist) {
        this.isExist = isExist;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }
}
