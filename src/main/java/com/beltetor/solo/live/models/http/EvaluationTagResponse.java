package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class EvaluationTagResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tag;

    private Long count;

    /**
     * 1:已选
     */
    private Integer isSelected;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Integer getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }
}
