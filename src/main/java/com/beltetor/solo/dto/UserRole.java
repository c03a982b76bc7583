package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * The role the session user acts in (UserSession.getUserRole/setUserRole); type is the role type
 * of UserRoleInfos.
 */
public class UserRole implements Serializable {

    private Integer type;
    private String name;

    public UserRole() {
    }

    public UserRole(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
