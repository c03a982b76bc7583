package com.beltetor.solo.view.userdetail.dto;

import java.io.Serializable;

/**
 * 用户等级：等级号、名称和图标
 */
public class Level implements Serializable {

    private Integer id;

    private String name;

    private String iconPath;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
