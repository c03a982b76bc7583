package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 帖子编辑页的一个文字区域：位置与内容
 */
public class CommonPostEditArea implements Serializable {
    private int areaIndex;
    private String desc;

    public int getAreaIndex() {
        return areaIndex;
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
