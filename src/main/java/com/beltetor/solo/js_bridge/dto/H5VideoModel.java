package com.beltetor.solo.js_bridge.dto;

import java.io.Serializable;

/**
 * A video a page asks the app to play full screen: its address and type.
 */
public class H5VideoModel implements Serializable {

    private String src;
    private int type;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
