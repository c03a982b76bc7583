package com.beltetor.chatview.widgetlibrary.usericon;

/**
 * What a {@link ChatViewUserIconWidget} shows: the avatar, the role badge and the user it stands
 * for (a numeric id or an IM identifier string).
 */
public class UserIconData {

    private Object userId;

    private String avatarUrl;

    private String roleIcon;

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getRoleIcon() {
        return roleIcon;
    }

    public void setRoleIcon(String roleIcon) {
        this.roleIcon = roleIcon;
    }
}
