package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class FileProperty implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    private String path;

    private Long size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }
}
