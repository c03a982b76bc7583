package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * A client log line sent to the server.
 */
public class CreateClientLogRequest implements Serializable {

    private Long userId;
    private Integer type;
    private String content;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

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
