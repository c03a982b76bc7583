package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 用户的乐器偏好标签
 */
public class UserTag implements Serializable {

    private Long id;

    private String name;

    public UserTag() {
    }

    public UserTag(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
