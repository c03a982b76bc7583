package com.beltetor.solo.dto;

import java.io.Serializable;

public class KeyPointResource extends TrainingResource implements Serializable {

    private Integer type;
    private String content;
    private String location;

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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
