package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 用户的主身份：身份图标。
 */
public class UserRoleInfo implements Serializable {

    private String roleIcon;
    private String iconPath;

    public String getRoleIcon() {
        return roleIcon;
    }

    public void setRoleIcon(String roleIcon) {
        this.roleIcon = roleIcon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
