package com.beltetor.solo.view.userdetail.bo;

/**
 * 课程的老师
 */
public class UserInfoBO {

    private Long userId;

    private String userNick;

    private String iconPath;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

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
