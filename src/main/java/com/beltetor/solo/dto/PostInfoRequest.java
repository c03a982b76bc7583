package com.beltetor.solo.dto;

import java.io.Serializable;

public class PostInfoRequest implements Serializable {

    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
