package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CommonEvaluationTagResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tag;

    private Integer count;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
