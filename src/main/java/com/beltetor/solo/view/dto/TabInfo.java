package com.beltetor.solo.view.dto;

import java.io.Serializable;

/**
 * 底部导航栏一个标签的配置：标题、普通与选中图标
 */
public class TabInfo implements Serializable {
    private String title;
    private String icon;
    private String focusIcon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFocusIcon() {
        return focusIcon;
    }

    public void setFocusIcon(String focusIcon) {
        this.focusIcon = focusIcon;
    }
}
