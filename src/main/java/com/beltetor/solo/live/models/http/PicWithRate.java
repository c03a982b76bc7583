package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class PicWithRate implements Serializable {
    private static final long serialVersionUID = 1L;

    private String pic;

    /**
     * 宽高比，如 1:1
     */
    private String rate;

    public PicWithRate() {
    }

    public PicWithRate(String pic, String rate) {
        this.pic = pic;
        this.rate = rate;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
