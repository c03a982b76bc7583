package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 帖子文字区域编辑完成：eventType 0 为修改，1 为删除
 */
public class CommonPostEditAreaEvent implements Serializable {
    private CommonPostEditArea commonPostEditArea;
    private Integer eventType;

    public CommonPostEditArea getCommonPostEditArea() {
        return commonPostEditArea;
    }

    public void setCommonPostEditArea(CommonPostEditArea commonPostEditArea) {
        this.commonPostEditArea = commonPostEditArea;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }
}
