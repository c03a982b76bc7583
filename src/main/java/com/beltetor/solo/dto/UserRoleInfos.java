package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 用户的一个身份标签；按 priority 由小到大排序，小者优先。
 */
public class UserRoleInfos implements Serializable, Comparable<UserRoleInfos> {

    private Integer type;
    private Integer priority;
    private String name;
    private String text;
    private String roleIcon;
    private String colorCode;
    private Boolean showIcon;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRoleIcon() {
        return roleIcon;
    }

    public void setRoleIcon(String roleIcon) {
        this.roleIcon = roleIcon;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public Boolean getShowIcon() {
        return showIcon;
    }

    public void setShowIcon(Boolean showIcon) {
        this.showIcon = showIcon;
    }


    @Override
    public int compareTo(UserRoleInfos other) {
        int a = priority == null ? Integer.MAX_VALUE : priority;
        int b = other.priority == null ? Integer.MAX_VALUE : other.priority;
        return a < b ? -1 : (a == b ? 0 : 1);
    }
}
