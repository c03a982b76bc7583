package com.beltetor.solo.dto;

import java.io.Serializable;

public class PostsExtendTypeResponse implements Serializable {

    private String des;
    private String newBanner;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getNewBanner() {
        return newBanner;
    }

    public void setNewBanner(String newBanner) {
        this.newBanner = newBanner;
    }
}
