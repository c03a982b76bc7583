package com.beltetor.solo.dto;

import java.io.Serializable;

public class ForwardTextResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * ForwardType 的值
     */
    private Integer type;

    private String title;

    private String text;

    private String pic;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
