package com.beltetor.solo.plugin.pro.homework.dto;

import java.io.Serializable;

/**
 * A file attached by the teacher; fileType 1 is audio.
 */
public class CommonResourceResponse implements Serializable {

    private String filePath;
    private Integer fileType;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }
}
