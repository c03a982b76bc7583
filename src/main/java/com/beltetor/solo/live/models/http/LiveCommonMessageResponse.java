package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class LiveCommonMessageResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer type;

    private String content;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
