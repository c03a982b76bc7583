package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 打赏订单：展示用的图标与文字。
 */
public class RewardOrder implements Serializable {

    private String icon;
    private String text;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
