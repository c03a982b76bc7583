/*
 * Pairs a role constant with an icon string, on top of whatever WaterfallBaseResp supplies; plain
 * getters and setters with no checks, so either value stays null until set.
 */
package com.beltetor.chatview.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;

public class ChatViewUserRoleInfo extends WaterfallBaseResp implements Serializable{
    private ChatViewUserRole userRole;
    private String roleIcon;

    public ChatViewUserRole getUserRole() {
        return userRole;
    }

    public void setUserRole(ChatViewUserRole userRole) {
        this.userRole = userRole;
    }

    public String getRoleIcon() {
        return roleIcon;
    }

    public void setRoleIcon(String roleIcon) {
        this.roleIcon = roleIcon;
    }
}
