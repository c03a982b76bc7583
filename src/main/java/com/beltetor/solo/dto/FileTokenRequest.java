package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * One file of an upload token request (the server answers with the key path and, unless it holds the file, a token).
 */
public class FileTokenRequest implements Serializable {

    private Integer fileType;
    private String fileHash;
    private String fileName;
    private String relateFileName;
    private Integer isCover;

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getRelateFileName() {
        return relateFileName;
    }

    public void setRelateFileName(String relateFileName) {
        this.relateFileName = relateFileName;
    }

    public Integer getIsCover() {
        return isCover;
    }

    public void setIsCover(Integer isCover) {
        this.isCover = isCover;
    }

}
