package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 话题关联的活动：封面。
 */
public class ActivityResponse implements Serializable {

    private String coverPath;

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
