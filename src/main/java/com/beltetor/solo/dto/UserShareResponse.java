package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * The sharing user as shown on a share image.
 */
public class UserShareResponse implements Serializable {

    private String userNick;
    private String iconPath;

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
